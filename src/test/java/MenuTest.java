/*
 * Logs amy in once, with friend ann who also lists amy, and with two extra credit options. The
 * tests then drive the menu: presence changes, adding groups, finding friends, and the manual SMS
 * list shown when sending fails. All tests share one session.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest extends ProgramTest {
    static String ann;

    @BeforeClass
    public static void logIn() throws Exception {
        // The server copies its static options into each login reply, so these must be added
        // before amy logs in; only the first of them appears in the credits list.
        ChatServer.options.addElement("O|o|2go|10|N10");
        ChatServer.options.addElement("O|p|4444|20|N20");
        startProgram(true);
        setup();
        user("ben", 'B');
        ann = user("ann", 'A');
        String amy = user("amy", 'A');
        send(amy, "F|ann");
        // ann needs amy as a friend to receive amy's presence lines in changesPresence.
        send(ann, "F|amy");
        http(amy, "a=c");
        login("amy", "pw");
    }

    @Test
    public void changesPresence() throws Exception {
        String[][] cases = { { "Away by", "away" }, { "Appear Offline", "offline" }, { "Online by", "online" } };
        for(int i = 0; i < cases.length; i++) {
            toMenu();
            choose("Change Presence");
            await(() -> current() instanceof PresenceForm);
            choose(cases[i][0]);
            await(() -> current() == Twogo.menuScreen);
            // The three cases map to presence codes B, X and A, which ann sees as
            // C|amy|Friends|code.
            char code = "BXA".charAt(i);
            assertEquals(code, Settings.presence);
            assertEquals("Presence: " + cases[i][1], Twogo.menuScreen.getItem(0).label);
            await(() -> http(ann, "a=g").indexOf("C|amy|Friends|" + code + ";") >= 0);
        }
    }

    @Test
    public void addsGroups() throws Exception {
        toMenu();
        choose("Add Group");
        choose("Add");
        await(() -> current() == Twogo.alertScreen);
        assertEquals("Fields cannot be blank.", Twogo.alertScreen.getItem(0).label);
        press(FIRE);
        await(() -> current() instanceof AddGroupForm);
        choose("New Group Name:");
        type("Friends");
        choose("Add");
        await(() -> current() == Twogo.alertScreen);
        assertEquals("Sam_Orbit says Group already exists.", Twogo.alertScreen.getItem(0).label);
        press(FIRE);
        await(() -> current() instanceof AddGroupForm);
        // After the error, the form keeps the rejected name in its field.
        assertEquals("Friends", ((InputField)((AppForm)current()).getItem(0)).getText());
        choose("New Group Name:");
        // The newline typed in the name shows as a space, and the new group starts empty at (0/0).
        type("best\nmates");
        choose("Add");
        await(() -> current() == Twogo.contactsScreen);
        assertNotNull(item(Twogo.contactsScreen, "- best mates (0/0)"));
    }

    @Test
    public void findsFriends() throws Exception {
        find("ben");
        await(() -> item(Twogo.contactsScreen, "ben") != null);
        assertSame(Constants.presenceAway, Contact.find("ben", false).presence);
        find("nobody");
        // An unknown name comes back as an error alert, not as a list item.
        await(() -> current() == Twogo.alertScreen);
        assertEquals("No such user: nobody", Twogo.alertScreen.getItem(0).label);
    }

    @Test
    public void listsTheManualNumbersWhenTheSmsFails() throws Exception {
        toMenu();
        choose("Get GoCredits");
        await(() -> labels((AppForm)current()).equals("50 GoCredits (N50),120 GoCredits (N100),10 GoCredits (N10)"));
        choose("10 GoCredits");
        await(() -> current() == Twogo.alertScreen);
        assertEquals("SMS sending failed. Please try send the SMS manually.,,SMS the words *2go* *credits* to:,"
            + "_33001_ for 50 GoCredits (N50),_33002_ for 120 GoCredits (N100),_2go_ for 10 GoCredits (N10)",
            labels(Twogo.alertScreen));
    }

    /**
     * Opens Find Friends from the contacts menu and submits the name; callers await the outcome.
     */
    private static void find(String name) throws Exception {
        toMenu();
        choose("Find Friends");
        choose("Username:");
        type(name);
        choose("Find");
    }
}
