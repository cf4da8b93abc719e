import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * Chat window: the lines of the conversation with the newest at the bottom. Fire or the left soft
 * key writes: the typing notice goes out, a text box opens, and its text is sent and shown.
 */
public abstract class ChatScreen extends AppScreen implements CommandHandler {
    Vector lines = new Vector();

    public ChatScreen(String title) {
        super(title);
        leftLabel = "Write";
    }

    public abstract void showInfo(String message);

    public abstract void sendMessage(String message);

    public abstract void sendTyping();

    public abstract void setActive(boolean b);

    /** A line that arrives unseen is drawn bold. */
    public void addMessage(String text, int color, boolean unseen) {
        lines.addElement(new Object[] { text, new Integer(color), unseen ? Theme.boldFont : Theme.mainFont });
        repaint();
    }

    public void addPrefixed(String prefix, String text, boolean unseen) {
        addMessage(prefix + text, Theme.actionColor, unseen);
    }

    public void onKey(int key, int repeated) {
        if(key == ScreenManager.rightSoftKey) {
            ScreenManager.show(backScreen);
        }
        else if(key == ScreenManager.leftSoftKey || getGameAction(key) == FIRE) {
            sendTyping();
            new Editor("Write", "", 500, TextField.ANY, this);
        }
    }

    public void onCommand(String command, String text) {
        sendMessage(text);
        showInfo(text);
    }

    protected void paintBody(Graphics g, int top) {
        int y = softkeyY;
        for(int i = lines.size() - 1; i >= 0 && y > top; i--) {
            Object[] line = (Object[])lines.elementAt(i);
            Font f = (Font)line[2];
            Vector parts = AppItem.wrap((String)line[0], f, getWidth() - 4);
            y -= parts.size() * f.getHeight();
            g.setColor(((Integer)line[1]).intValue());
            g.setFont(f);
            for(int j = 0; j < parts.size(); j++) {
                g.drawString((String)parts.elementAt(j), 2, y + j * f.getHeight(), Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    protected void showNotify() {
        super.showNotify();
        setActive(true);
    }

    protected void hideNotify() {
        super.hideNotify();
        setActive(false);
    }
}
