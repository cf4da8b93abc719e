/**
 * An entry of Twogo.contacts: a friend with their group and presence, or an ActiveChat. Its list
 * item opens its chat, and is drawn in the action colour while highlighted.
 */
public class Contact implements CommandHandler {
    public String name;
    public Group group;
    public Character presence;
    public ChatSession session;
    private boolean highlighted;

    public Contact(String name, Character presence) {
        this.name = name;
        this.presence = presence;
        Twogo.contacts.addElement(this);
    }

    public static Contact getEntry(int i) {
        return (Contact)Twogo.contacts.elementAt(i);
    }

    public static Contact getContact(int i) {
        Contact c = getEntry(i);
        return c instanceof ActiveChat ? null : c;
    }

    public static Contact find(String name, boolean chat) {
        for(int i = 0; i < Twogo.contacts.size(); i++) {
            Contact c = getEntry(i);
            if(c.name.equals(name) && (c instanceof ActiveChat) == chat) {
                return c;
            }
        }
        return null;
    }

    /** A stranger who wrote to the user has no group and stays out of the friends list. */
    public boolean isListed() {
        return group != null;
    }

    public void setHighlighted(boolean b) {
        highlighted = b;
    }

    public ChatSession getSession() {
        if(session == null) {
            session = this instanceof ActiveChat ? new ChatSession(this) : new PrivateSession(this);
        }
        return session;
    }

    public AppItem toItem() {
        int icon = presence == Constants.presenceOnline ? 0 : (presence == Constants.presenceAway ? 25 : 24);
        ImageButton item = new ImageButton(name, "Chat", Images.icons[icon], this);
        if(highlighted) {
            item.color = Theme.actionColor;
        }
        return item;
    }

    public void onCommand(String command, String label) {
        ScreenManager.show(getSession().form);
    }
}
