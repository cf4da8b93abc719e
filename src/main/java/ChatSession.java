/** A room chat: what the user writes goes to the room. It owns its window. */
public class ChatSession {
    protected Contact entry;
    public ChatForm form;

    public ChatSession(Contact entry) {
        this.entry = entry;
        form = new ChatForm(this, entry.name);
    }

    public Contact getListEntry() {
        return entry;
    }

    public void send(String text) {
        Twogo.connection.queue("R|" + entry.name + "|" + text);
    }

    /** Opening the chat clears the highlight of its list entry. */
    public void setActive(boolean b) {
        if(b) {
            entry.setHighlighted(false);
        }
    }
}
