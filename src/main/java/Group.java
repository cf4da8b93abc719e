/** A group of friends. Its header shows the name and the counts, and opens or closes the group. */
public class Group implements CommandHandler {
    public String name;
    /**
     * Groups start open, so their members are listed until the header is activated.
     */
    private boolean open = true;
    private int members;
    private int visible;
    /**
     * One header button per group, reused across list rebuilds; updateItem rewrites its label in
     * place.
     */
    private CommandButton item;

    /**
     * Private so that groups come from create, which also registers them in Twogo.groups.
     */
    private Group(String name) {
        this.name = name;
        item = new CommandButton(name, this);
    }

    /**
     * Linear search; returns the first group with an equal name, or null when none matches.
     */
    public static Group find(String name) {
        for(int i = 0; i < Twogo.groups.size(); i++) {
            if(get(i).name.equals(name)) {
                return get(i);
            }
        }
        return null;
    }

    public static Group create(String name) {
        Group g = new Group(name);
        Twogo.groups.addElement(g);
        return g;
    }

    public static Group get(int i) {
        return (Group)Twogo.groups.elementAt(i);
    }

    /**
     * Zeroes the counts without touching the label, which keeps the old counts until setCounts or
     * updateItem runs.
     */
    public void beginRefresh() {
        members = 0;
        visible = 0;
    }

    public void updateItem() {
        // Example: an open group "Work" with 2 of 5 members shown reads "- Work (2/5)"; closed it
        // reads "+ Work (2/5)".
        item.label = (open ? "- " : "+ ") + name + " (" + visible + "/" + members + ")";
    }

    public AppItem toItem() {
        return item;
    }

    public boolean isOpen() {
        return open;
    }

    public void setCounts(int members, int visible) {
        this.members = members;
        this.visible = visible;
        updateItem();
    }

    public void onCommand(String command, String label) {
        open = !open;
        // The contact list is rebuilt so the members appear or disappear under the header.
        Twogo.contactsScreen.refresh();
    }
}
