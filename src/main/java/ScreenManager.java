import javax.microedition.lcdui.Display;

/** Shows the screens, and keeps the screen geometry and the key codes of the soft keys. */
public class ScreenManager {
    public static int width;
    public static int centerX;
    public static int bottomY;
    public static int waitTextY;
    public static int leftSoftKey;
    public static int rightSoftKey;

    public static void show(AppScreen s) {
        width = s.getWidth();
        centerX = width / 2;
        bottomY = s.getHeight() - 2;
        waitTextY = s.getHeight() / 3;
        AppScreen.softkeyY = bottomY - Theme.softkeyFont.getHeight();
        Display.getDisplay(Twogo.client).setCurrent(s);
    }

    public static void saveSoftKeys() {
        Settings.save();
    }
}
