/**
 * A form that is rebuilt as a whole: clear starts a rebuild and locks the list until refresh ends
 * it, and refresh puts the focus back on the cursor. The list is rebuilt each time it is shown.
 */
public class ListForm extends AppForm {
    public int cursor;
    private boolean locked;

    public ListForm(String title) {
        super(title);
    }

    public boolean isLocked() {
        return locked;
    }

    public void clear() {
        locked = true;
        super.clear();
    }

    public void refresh() {
        locked = false;
        setSelectedIndex(Math.min(cursor, size() - 1));
    }

    public void onKey(int key, int repeated) {
        super.onKey(key, repeated);
        cursor = Math.max(selected, 0);
    }

    protected void showNotify() {
        super.showNotify();
        refresh();
    }
}
