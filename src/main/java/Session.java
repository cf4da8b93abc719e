/*
 * Holds a session's state number and a first-in, first-out queue of received lines; addLine puts a
 * line at the end and nextLine takes from the front. Every method synchronizes on the session, so
 * one thread can add lines while another reads state or takes lines. init resets the state to 0
 * and drops the waiting lines.
 */
import java.util.Vector;

/** Base of a polling session: its state and the received lines that wait to be handled. */
public abstract class Session implements Runnable {
    public static String statusText;
    public static String startCommand;
    public static String baseUrl;
    private int state;
    private Vector lines = new Vector();

    public synchronized void init(String cookie, String defaultSession, boolean s2) {
        state = 0;
        lines.removeAllElements();
    }

    public synchronized void setSessionState(int s) {
        state = s;
    }

    public synchronized int getSessionState() {
        return state;
    }

    public synchronized void addLine(String line) {
        lines.addElement(line);
    }

    public synchronized boolean hasLines() {
        return lines.size() > 0;
    }

    /**
     * Returns null when the queue is empty, so callers can loop until null.
     */
    public synchronized String nextLine() {
        if(lines.size() == 0) {
            return null;
        }
        String line = (String)lines.elementAt(0);
        lines.removeElementAt(0);
        return line;
    }
}
