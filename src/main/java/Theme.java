/*
 * Holds the shared small system fonts and the RGB colours as 0xRRGGBB ints, with a white
 * background and black text; softkeyFont is the same Font object as boldFont, so the two always
 * match.
 */
import javax.microedition.lcdui.Font;

/** Fonts and colours of the screens. */
public class Theme {
    public static final Font mainFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static final Font softkeyFont = boldFont;
    public static final int backColor = 0xFFFFFF;
    public static final int textColor = 0x000000;
    public static final int barColor = 0x3366CC;
    public static final int focusColor = 0xCCDDFF;
    public static final int footerColor = 0x666666;
    public static final int actionColor = 0x990099;
}
