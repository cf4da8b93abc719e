/**
* MessageFormatter - formats application messages with placeholders into complete
* strings.
*/
public final class MessageFormatter {
    // If not null, reorders the arguments
    private static short[][] argOrder = new short[3][];

    // The text strings of each message, split by the placeholders
    private static String[][] templates = new String[3][];

    public static final String PLACEHOLDER_A = null;
    public static final String PLACEHOLDER_B = null;
    public static final String PLACEHOLDER_C = null;
    public static final String PLACEHOLDER_D = null;

    static {
		templates[0] = new String[] { "", " is now ", "." };
		templates[1] = new String[] { "", " from ", " Sam_Orbit says room would like you to add them to your friends list." };
		templates[2] = new String[] { "Move ", " from ", "" };
    }

    public static final String format(int key, String args[]) {
        // No argOrder entry is set here, so every key uses args in the order given.
        short[] order = argOrder[key];
        String[] newArgs;

        if(order != null) {
            // With an order of {1,0}, args {"x","y"} become {"y","x"}.
            newArgs = new String[order.length];
            
            for(int i = 0; i < newArgs.length; i++) {
                newArgs[i] = args[order[i]];
            }
        } 
        else {
            newArgs = args;
        }

        // parts holds the text pieces around the arguments, and args must not outnumber them.
        String[]     parts = templates[key];
        StringBuffer text  = new StringBuffer();        
        
        for(int i = 0; i < newArgs.length; i++) {
            // Each piece comes before its argument. For key 0 with args {"X","away"}, this gives
            // "" + "X" + " is now " + "away".
            text.append(parts[i]).append(newArgs[i]);
        }

        // Pieces left after the last argument are appended, so the example above ends with "." and
        // reads "X is now away.".
        for(int i = newArgs.length; i < parts.length; i++) {
            text.append(parts[i]);
        }

        return text.toString();
    } // public static final String format(int key, String args[])
} // public final class MessageFormatter
