/*
 * Holds a string that the user edits through a separate text box: fire opens an Editor with this
 * field as handler, and the Editor returns the typed text through onCommand. text() draws the
 * label above the value in brackets, with masked fields shown as stars.
 */
import javax.microedition.lcdui.TextField;

/** A text field drawn under its label; activating it edits the text in a text box. */
public class InputField extends AppItem implements CommandHandler {
    private String text = "";
    private int maxSize;
    /**
     * Flags are only added by the setters; passing false leaves them as they were.
     */
    private int constraints = TextField.ANY;

    public InputField(String label, int maxSize) {
        super(label);
        this.maxSize = maxSize;
    }

    public void setText(String s) {
        text = s;
    }

    public String getText() {
        return text;
    }

    public void setSingleWord(boolean b) {
        if(b) {
            constraints |= TextField.NON_PREDICTIVE;
        }
    }

    public void setMasked(boolean b) {
        if(b) {
            constraints |= TextField.PASSWORD;
        }
    }

    public void fire() {
        new Editor(label, text, maxSize, constraints, this);
    }

    /**
     * Called by the Editor on OK; Cancel leaves the text unchanged.
     */
    public void onCommand(String command, String text) {
        this.text = text;
    }

    protected String text() {
        String shown = text;
        // Example: a masked field labelled "Password:" holding "abc" shows "Password:" and then
        // "[***]".
        if((constraints & TextField.PASSWORD) != 0) {
            shown = "";
            for(int i = 0; i < text.length(); i++) {
                shown += "*";
            }
        }
        return label + "\n[" + shown + "]";
    }
}
