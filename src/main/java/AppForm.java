import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * A screen of items. Up and down move the focus over the items that take it, fire or the left
 * soft key activates the focused item, and the right soft key goes to backScreen.
 */
public class AppForm extends AppScreen {
    private Vector items = new Vector();
    protected int selected = -1;
    private int top;

    public AppForm(String title) {
        super(title);
    }

    public void add(AppItem item) {
        addWithLayout(item, 0, 0);
    }

    /** x indents the item and y is the space above it. */
    public void addWithLayout(AppItem item, int x, int y) {
        item.indent = x;
        item.gap = y;
        items.addElement(item);
        if(selected < 0) {
            setSelectedIndex(0);
        }
    }

    public AppItem getItem(int i) {
        return (AppItem)items.elementAt(i);
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.removeAllElements();
        selected = -1;
        top = 0;
    }

    public void focus(AppItem item) {
        setSelectedIndex(items.indexOf(item));
    }

    /** Selects the first item from i on that takes the focus. */
    public void setSelectedIndex(int i) {
        selected = -1;
        for(; i >= 0 && i < items.size() && selected < 0; i++) {
            if(getItem(i).isFocusable()) {
                selected = i;
            }
        }
        repaint();
    }

    public void onKey(int key, int repeated) {
        if(key == ScreenManager.rightSoftKey) {
            if(backScreen != null) {
                ScreenManager.show(backScreen);
            }
        }
        else if(key == ScreenManager.leftSoftKey || getGameAction(key) == FIRE) {
            if(selected >= 0) {
                getItem(selected).fire();
            }
        }
        else if(getGameAction(key) == UP || getGameAction(key) == DOWN) {
            int step = getGameAction(key) == UP ? -1 : 1;
            for(int i = selected + step; i >= 0 && i < items.size(); i += step) {
                if(getItem(i).isFocusable()) {
                    selected = i;
                    break;
                }
            }
        }
        repaint();
    }

    protected void paintBody(Graphics g, int y) {
        if(selected >= 0 && selected < top) {
            top = selected;
        }
        for(int i = top; i < items.size() && y < softkeyY; i++) {
            AppItem item = getItem(i);
            y += item.gap;
            y += item.paint(g, 2 + item.indent, y, getWidth() - 4 - item.indent, i == selected);
            // Scrolls down until the focused item fits above the soft keys.
            if(i == selected && y > softkeyY && top < selected) {
                top++;
                repaint();
            }
        }
    }
}
