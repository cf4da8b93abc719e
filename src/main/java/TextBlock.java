/** Text on a form that the focus passes over. */
public class TextBlock extends AppItem {
    private TextBlock(String text) {
        super(text);
    }

    public boolean isFocusable() {
        return false;
    }

    public static void addTo(String text, AppForm form) {
        form.add(new TextBlock(text));
    }
}
