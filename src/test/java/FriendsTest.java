/*
 * A user with no friends gets a notice item that opens Find Friends. amy then adds an offline, an
 * away and an online friend in that order, yet the list shows the online friend first, then away,
 * then offline, below a room entry. Choosing the group header collapses the group.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class FriendsTest extends ProgramTest {
    @Test
    public void listsChatsThenGroupsWithMembersByPresence() throws Exception {
        startProgram(true);
        setup();
        login("zed", "pw");
        await(() -> Twogo.contactsScreen.size() == 2);
        assertTrue(Twogo.contactsScreen.getItem(0).label.indexOf("have no friends") > 0);
        choose("Sam_Orbit says Find Friends");
        await(() -> current() == Twogo.findFriendsScreen);

        http(user("cat", 'A'), "a=c");
        user("ben", 'B');
        String ann = user("ann", 'A');
        String amy = user("amy", 'A');
        send(amy, "F|cat");
        send(amy, "F|ben");
        send(amy, "F|ann");
        http(amy, "a=c");
        restart();
        login("amy", "pw");
        send(ann, "R|lobby|hello");
        await(() -> labels(Twogo.contactsScreen).equals("lobby,- Friends (2/3),ann,ben,cat"));
        choose("- Friends");
        await(() -> labels(Twogo.contactsScreen).equals("lobby,+ Friends (2/3)"));
    }
}
