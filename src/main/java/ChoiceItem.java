/*
 * A form item that cycles through a list of strings: fire moves to the next, text() shows the
 * label over the current option between angle brackets, and setText selects an option by value.
 */
import java.util.Vector;

/** A label with a list of options; activating it steps to the next option. */
public class ChoiceItem extends AppItem {
    private Vector options = new Vector();
    private int index;

    public ChoiceItem(String label) {
        super(label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void addOption(String option) {
        options.addElement(option);
    }

    public String getText() {
        return (String)options.elementAt(index);
    }

    public void setText(String option) {
        // An option that is not in the list gives -1, which max turns into the first option.
        index = Math.max(0, options.indexOf(option));
    }

    public void fire() {
        // Wraps past the end: with three options, index 2 goes to 0. At least one option must be
        // added first, or the modulo divides by zero.
        index = (index + 1) % options.size();
    }

    protected String text() {
        return label + "\n< " + getText() + " >";
    }
}
