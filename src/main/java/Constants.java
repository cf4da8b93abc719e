/** The dots of the connecting screen and the three presence objects that contacts hold. */
public class Constants {
    public static final String[] dotFrames = { ".", "..", "..." };
    public static final Character presenceOnline = new Character('A');
    public static final Character presenceAway = new Character('B');
    public static final Character presenceOffline = new Character('X');

    public static Character toPresence(char c) {
        return c == 'A' ? presenceOnline : (c == 'B' ? presenceAway : presenceOffline);
    }

    public static String presenceWord(char c) {
        return c == 'A' ? "online" : (c == 'B' ? "away" : "offline");
    }
}
