/*
 * Checks the blank-field alert, that choosing Connection switches the type to P before a login,
 * and that the name is kept as the nickname and in the login form after a restart. A second choice
 * switches the type back to S at once. The test server then rejects the wrong password, since the
 * first login set amy's password to pw.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LoginTest extends ProgramTest {
    @Test
    public void logsInAndComesBackAfterAWrongPassword() throws Exception {
        startProgram(true);
        setup();
        choose("Login");
        await(() -> current() == Twogo.alertScreen);
        assertEquals("Fields cannot be blank.", Twogo.alertScreen.getItem(0).label);
        press(FIRE);
        await(() -> current() == Twogo.startScreen);

        choose("Connection");
        login("amy", "pw");
        assertEquals('P', Settings.connectionType);
        assertEquals("amy", Settings.nickname);

        restart();
        assertEquals("amy", ((InputField)Twogo.startScreen.getItem(0)).getText());
        assertEquals("GoBurst", ((ChoiceItem)Twogo.startScreen.getItem(2)).getText());
        choose("Connection");
        choose("Password:");
        type("wrong");
        choose("Login");
        assertEquals('S', Settings.connectionType);
        await(() -> current() == Twogo.alertScreen);
        assertEquals("Wrong password for amy", Twogo.alertScreen.getItem(0).label);
        press(FIRE);
        await(() -> current() == Twogo.startScreen);
    }
}
