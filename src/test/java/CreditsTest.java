/*
 * Checks that choosing a credit option sends its SMS to that option's number, here 33002 for the
 * 120 option the test server sends after each login, and that the info screen confirms the
 * request.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class CreditsTest extends ProgramTest {
    @Test
    public void requestsTheChosenCreditsBySms() throws Exception {
        startProgram(true);
        setup();
        login("amy", "pw");
        toMenu();
        choose("Get GoCredits");
        choose("120 GoCredits");
        await(() -> current() == Twogo.infoScreen);
        assertTrue(output.toString().indexOf("SMS to 33002: 2go credits") >= 0);
        assertEquals("A request has been sent for 120 GoCredits to be added to your account.",
            Twogo.infoScreen.getItem(0).label);
    }
}
