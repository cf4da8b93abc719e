/*
 * Draws a form item as its text broken into lines that fit the width, with an optional icon at the
 * top left and a focus background behind the text. paint calls text(), which subclasses override
 * to show more than the label, wraps the result with wrap, and returns the height it used, so the
 * form can place the next item below. The static wrap is also used by other screens to break their
 * own lines.
 */
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Base of the form items: its text drawn word-wrapped, after an optional icon. */
public class AppItem {
    public String label;
    public Image icon;
    public int color = Theme.textColor;
    int indent;
    int gap;

    public AppItem(String label) {
        this.label = label;
    }

    public boolean isFocusable() {
        return true;
    }

    public void fire() {
    }

    protected String text() {
        return label;
    }

    public int paint(Graphics g, int x, int y, int w, boolean focused) {
        // The text starts two pixels right of the icon, so the width left for wrapping shrinks by
        // the same amount.
        int left = icon == null ? 0 : icon.getWidth() + 2;
        Vector lines = wrap(text(), Theme.mainFont, w - left);
        int h = Theme.mainFont.getHeight();

        if(focused) {
            g.setColor(Theme.focusColor);
            g.fillRect(x, y, w, lines.size() * h);
        }
        if(icon != null) {
            g.drawImage(icon, x, y, Graphics.LEFT | Graphics.TOP);
        }
        g.setColor(color);
        for(int i = 0; i < lines.size(); i++) {
            g.drawString((String)lines.elementAt(i), x + left, y + i * h, Graphics.LEFT | Graphics.TOP);
        }
        // The height counts only text lines, so an icon taller than the text spills into the next
        // item.
        return lines.size() * h;
    }

    // Breaks at newlines, and at the last space before a line gets wider than w.
    public static Vector wrap(String s, Font f, int w) {
        Vector lines = new Vector();
        int start = 0;
        int space = -1;
        for(int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if(c == '\n') {
                lines.addElement(s.substring(start, i));
                start = i + 1;
            }
            else if(i > start && f.substringWidth(s, start, i + 1 - start) > w) {
                // Example with 6-pixel characters and w = 24, s = "ab cde": at 'd' the width "ab
                // cd" is 30, the last space is at 2, so "ab" is emitted and the next line starts
                // at "c"; the rest gives "cde".
                int end = space > start ? space : i;
                lines.addElement(s.substring(start, end));
                // space > start ignores a space from an earlier line; with no usable space the
                // line breaks just before the character that overflowed.
                start = space > start ? space + 1 : i;
            }
            if(c == ' ') {
                space = i;
            }
        }
        // The tail is always added, so an empty string or a trailing newline yields one empty last
        // line.
        lines.addElement(s.substring(start));
        return lines;
    }
}
