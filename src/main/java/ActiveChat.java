/** A room chat's entry in the list, above the groups. */
public class ActiveChat extends Contact {
    public ActiveChat(String room) {
        super(room, Constants.presenceOnline);
    }
}
