import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * Text box that edits text for the screen that opened it. Both commands return to that screen,
 * and OK then hands the text to the handler as the label of an "OK" command.
 */
public class Editor extends TextBox implements CommandListener {
    public static final Command ok = new Command("OK", Command.OK, 1);
    private static final Command cancel = new Command("Cancel", Command.BACK, 2);
    private CommandHandler handler;
    private Displayable back;

    public Editor(String title, String text, int maxSize, int constraints, CommandHandler handler) {
        super(title, text, maxSize, constraints);
        this.handler = handler;
        addCommand(ok);
        addCommand(cancel);
        setCommandListener(this);
        back = Display.getDisplay(Twogo.client).getCurrent();
        Display.getDisplay(Twogo.client).setCurrent(this);
    }

    public void commandAction(Command c, Displayable d) {
        Display.getDisplay(Twogo.client).setCurrent(back);
        if(c == ok) {
            handler.onCommand("OK", getString());
        }
    }
}
