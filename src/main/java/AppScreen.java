/*
 * Canvas base for every screen: paint draws the title bar, clips to the body area and calls
 * paintBody, then paintWait and paintFooter on top. Subclasses supply onKey, which receives key
 * presses with repeated 0 and key repeats with 1. The layout depends on softkeyY and the
 * ScreenManager geometry, which ScreenManager.show sets before making a screen current. showNotify
 * and hideNotify pass visibility changes on to screens that also implement VisibilityListener.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas that every screen of the program is drawn on: a title bar, the body, and a
 * footer with the soft key labels. Key presses and repeats go to onKey.
 */
public abstract class AppScreen extends Canvas {
    /** Top of the soft key bar. */
    public static int softkeyY;
    /**
     * Shared by all screens and reset from m_hasSoftkey on each paint, so setSoftkeysVisible only
     * lasts until the next paint.
     */
    private static boolean softkeysVisible;
    public AppScreen backScreen;
    public boolean m_hasSoftkey = true;
    protected String title;
    /**
     * Subclasses replace this, for example with "Write" or "OK".
     */
    protected String leftLabel = "Select";

    public AppScreen(String title) {
        this.title = title;
        setFullScreenMode(true);
    }

    public void show() {
        ScreenManager.show(this);
    }

    public abstract void onKey(int key, int repeated);

    protected void keyPressed(int key) {
        onKey(key, 0);
    }

    protected void keyRepeated(int key) {
        onKey(key, 1);
    }

    protected void paint(Graphics g) {
        // Title bar height: the soft key font plus two pixels of padding above and below.
        int barHeight = Theme.softkeyFont.getHeight() + 4;
        softkeysVisible = m_hasSoftkey;
        g.setColor(Theme.backColor);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Theme.barColor);
        g.fillRect(0, 0, getWidth(), barHeight);
        g.setColor(Theme.backColor);
        g.setFont(Theme.softkeyFont);
        g.drawString(title, getWidth() / 2, 2, Graphics.HCENTER | Graphics.TOP);
        g.setFont(Theme.mainFont);
        // The clip keeps body drawing between the title bar and the soft key bar, so items that
        // run past softkeyY are cut off.
        g.setClip(0, barHeight, getWidth(), softkeyY - barHeight);
        paintBody(g, barHeight + 2);
        // The clip is reset so the wait overlay and the footer can draw over the whole screen.
        g.setClip(0, 0, getWidth(), getHeight());
        paintWait(g);
        paintFooter(g);
    }

    protected void paintBody(Graphics g, int top) {
    }

    public void paintWait(Graphics g) {
    }

    public void paintFooter(Graphics g) {
        if(softkeysVisible) {
            // The right label reads "Back" only when there is a back screen to go to.
            drawSoftkeys(g, leftLabel, backScreen == null ? "" : "Back", true);
        }
    }

    public static void setSoftkeysVisible(boolean b) {
        softkeysVisible = b;
    }

    /** With bar set, the labels are drawn on a bar of their own. */
    public static void drawSoftkeys(Graphics g, String left, String right, boolean bar) {
        // Positions come from ScreenManager, so this draws correctly only after a screen has been
        // shown through it.
        Font f = Theme.softkeyFont;
        if(bar) {
            g.setColor(Theme.barColor);
            g.fillRect(0, softkeyY, ScreenManager.width, f.getHeight() + 2);
        }
        // Text on the bar uses the background colour to contrast with the bar; without the bar it
        // uses the normal text colour.
        g.setColor(bar ? Theme.backColor : Theme.textColor);
        g.setFont(f);
        g.drawString(left, 2, ScreenManager.bottomY, Graphics.LEFT | Graphics.BOTTOM);
        g.drawString(right, ScreenManager.width - 2, ScreenManager.bottomY, Graphics.RIGHT | Graphics.BOTTOM);
    }

    protected void showNotify() {
        if(this instanceof VisibilityListener) {
            ((VisibilityListener)this).onShown();
        }
    }

    protected void hideNotify() {
        if(this instanceof VisibilityListener) {
            ((VisibilityListener)this).onHide();
        }
    }
}
