/*
 * Logs in, waits six seconds and ends the session, then reads the request lines the server
 * printed. It expects init, a first poll, one send carrying every queued command, only polls after
 * that, and the close. The poll count must be within one of the elapsed seconds divided by three,
 * e.g. 2 to 4 for 9 s.
 */
import static org.junit.Assert.*;

import java.util.Vector;
import org.junit.Test;

public class SessionTest extends ProgramTest {
    @Test
    public void pollsEveryThreeSecondsAndSendsTheQueueInOneRequest() throws Exception {
        startProgram(true);
        setup();
        long start = System.currentTimeMillis();
        login("amy", "pw");
        Thread.sleep(6000);
        Twogo.client.destroyApp(true);
        await(() -> output.toString().indexOf("a=c") > 0);
        long seconds = (System.currentTimeMillis() - start) / 1000;

        Vector requests = new Vector();
        String[] lines = output.toString().split("\n");
        for(int i = 0; i < lines.length; i++) {
            if(lines[i].startsWith("GET ")) {
                // Dropping the protocol leaves each line as method, path and session id.
                requests.addElement(lines[i].replace(" HTTP/1.1", ""));
            }
        }
        assertEquals("GET /chat?a=i ", requests.firstElement());
        assertEquals("GET /chat?a=g S1", requests.elementAt(1));
        assertEquals("GET /chat?a=s&d=delta;%0aL|amy|pw|S|A;%0aZD;%0a S1", requests.elementAt(2));
        assertEquals("GET /chat?a=c S1", requests.lastElement());
        int polls = 0;
        for(int i = 0; i < requests.size(); i++) {
            polls += requests.elementAt(i).equals("GET /chat?a=g S1") ? 1 : 0;
        }
        assertEquals(requests.size() - 3, polls);
        assertTrue(polls + " polls in " + seconds + " s", Math.abs(polls - seconds / 3.0) <= 1);
    }
}
