/*
 * Logs amy in once for every test after three friends are online. It then checks private messages
 * both ways, the unread colour on a contact, a room message that puts the room at the top of the
 * list, and presence notices written into an open chat. The tests share one session and JUnit
 * fixes no order between them.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChatTest extends ProgramTest {
    static String ann, ben, cat;

    @BeforeClass
    public static void logIn() throws Exception {
        startProgram(true);
        setup();
        ann = user("ann", 'A');
        ben = user("ben", 'A');
        cat = user("cat", 'A');
        // amy adds her friends from her own HTTP session and closes it, so the program's login is
        // her only session; the list shows the friends in the order they were added.
        String amy = user("amy", 'A');
        send(amy, "F|cat");
        send(amy, "F|ann");
        send(amy, "F|ben");
        http(amy, "a=c");
        login("amy", "pw");
        await(() -> labels(Twogo.contactsScreen).equals("- Friends (3/3),cat,ann,ben"));
    }

    @Test
    public void privateChat() throws Exception {
        choose("ann");
        await(() -> current() instanceof ChatForm);
        ChatForm chat = (ChatForm)current();
        press(FIRE);
        type("hello ann");
        assertEquals("amy : hello ann", lastLine(chat));
        // The typed text reaches ann's queue right after an earlier message line from amy.
        await(() -> http(ann, "a=g").indexOf("M|amy|Sam_Orbit says Write;\nM|amy|hello ann;") >= 0);

        send(ann, "M|amy|hi");
        await(() -> lastLine(chat).equals("ann : hi"));
        press(RIGHT);
        await(() -> current() == Twogo.activeListScreen);
        send(ann, "M|amy|still there amy?");
        // A message that arrives while the chat is hidden marks the contact in actionColor;
        // opening the chat sets it back to textColor.
        await(() -> item(Twogo.contactsScreen, "ann").color == Theme.actionColor);
        choose("ann");
        await(() -> current() == chat);
        assertEquals("ann : still there amy?", lastLine(chat));
        press(RIGHT);
        await(() -> current() == Twogo.activeListScreen && item(Twogo.contactsScreen, "ann").color == Theme.textColor);
    }

    @Test
    public void roomChat() throws Exception {
        send(ben, "R|lobby|anyone here?");
        await(() -> Twogo.contactsScreen.getItem(0).label.equals("lobby"));
        choose("lobby");
        await(() -> current() instanceof ChatForm);
        ChatForm chat = (ChatForm)current();
        assertEquals("ben : anyone here?", lastLine(chat));
        press(FIRE);
        type("me");
        await(() -> http(ben, "a=g").indexOf("R|lobby|amy|me;") >= 0);
        press(RIGHT);
        await(() -> current() == Twogo.alternateListScreen);
    }

    @Test
    public void presenceNotices() throws Exception {
        send(cat, "M|amy|brb");
        await(() -> Contact.find("cat", false).session != null);
        ChatForm chat = Contact.find("cat", false).session.form;
        send(cat, "P|B");
        await(() -> lastLine(chat).equals("* cat is now away."));
        // endsWith leaves room for a lobby entry from roomChat. Away moves cat after the online
        // friends, and going offline drops the online count from 3 to 2.
        assertTrue(labels(Twogo.contactsScreen).endsWith("- Friends (3/3),ann,ben,cat"));
        http(cat, "a=c");
        await(() -> lastLine(chat).equals("* cat is now offline."));
        assertTrue(labels(Twogo.contactsScreen).endsWith("- Friends (2/3),ann,ben,cat"));
        cat = user("cat", 'A');
        await(() -> lastLine(chat).equals("* cat is now online."));
    }
}
