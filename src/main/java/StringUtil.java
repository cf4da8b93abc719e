/**
 * Replaces each match left to right without rescanning inserted text, e.g. "a-b-c" with "-" to "+"
 * gives "a+b+c"; the yes/no pair maps booleans, and anything but exactly "Yes", null included,
 * reads false.
 */
public class StringUtil {
    public static String replace(String s, String from, String to) {
        StringBuffer b = new StringBuffer();
        int i = 0;
        int j;
        while((j = s.indexOf(from, i)) != -1) {
            b.append(s.substring(i, j)).append(to);
            i = j + from.length();
        }
        return b.append(s.substring(i)).toString();
    }

    public static String toYesNo(boolean b) {
        return b ? "Yes" : "No";
    }

    public static boolean fromYesNo(String s) {
        return "Yes".equals(s);
    }
}
