import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/** Shows an alert or a piece of information; fire or a soft key goes on to the next screen. */
public class InfoForm extends AppForm {
    public InfoForm() {
        super("");
        leftLabel = "OK";
    }

    /**
     * With no next screen the alert returns to the screen it covers, or to the login form when
     * the connection is lost.
     */
    public void showAlert(String title, String text, AppScreen next, boolean disconnected) {
        Displayable current = Display.getDisplay(Twogo.client).getCurrent();
        Twogo.playAlert(5, 3);
        if(disconnected) {
            next = Twogo.startScreen;
        }
        else if(next == null) {
            next = current == this ? backScreen : (current instanceof AppScreen ? (AppScreen)current : Twogo.contactsScreen);
        }
        showInfo(title, text, next);
    }

    public void showInfo(String title, String text, AppScreen next) {
        this.title = title;
        clear();
        addLine(text);
        backScreen = next;
        ScreenManager.show(this);
    }

    public void addLine(String line) {
        TextBlock.addTo(line, this);
    }

    public void addLines(String[] lines) {
        for(int i = 0; i < lines.length; i++) {
            addLine(lines[i]);
        }
    }

    public void onKey(int key, int repeated) {
        if(key == ScreenManager.leftSoftKey || key == ScreenManager.rightSoftKey || getGameAction(key) == FIRE) {
            ScreenManager.show(backScreen);
        }
    }
}
