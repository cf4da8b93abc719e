/** A chat with one friend. */
public class PrivateSession extends ChatSession {
    public PrivateSession(Contact contact) {
        super(contact);
    }

    public void send(String text) {
        Twogo.connection.queue("M|" + entry.name + "|" + text);
    }
}
