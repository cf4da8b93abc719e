/** Handles each line that the service sends: '|' separates the fields, the last takes the rest. */
public class Protocol {
    /**
     * The first character picks the message type; lines of other types are ignored.
     */
    public static void handle(String line) {
        char c = line.charAt(0);
        if(c == 'K') {
            // "K|nickname" marks a successful login: the nickname is stored and the contact list
            // appears.
            Settings.nickname = fields(line, 2)[1];
            ScreenManager.show(Twogo.contactsScreen);
        }
        else if(c == 'E') {
            // After a failed login the session ends and the user is back at the login form.
            boolean login = ConnectingForm.instance.isShown();
            if(login) {
                Twogo.connection.close();
            }
            // A null next screen lets the alert return to the screen it covers.
            Twogo.alertScreen.showAlert("Error", fields(line, 2)[1], login ? Twogo.startScreen : null, false);
        }
        else if(c == 'C') {
            // "C|name|group|presence" adds or updates a friend, creating the group on first
            // mention.
            String[] f = fields(line, 4);
            Group group = Group.find(f[2]);
            if(group == null) {
                group = Group.create(f[2]);
            }
            // toPresence returns one of three shared objects, so the != test below compares
            // identity reliably.
            Character presence = Constants.toPresence(f[3].charAt(0));
            Contact contact = Contact.find(f[1], false);
            if(contact == null) {
                contact = new Contact(f[1], presence);
            }
            else if(contact.presence != presence) {
                if(presence == Constants.presenceOnline) {
                    Twogo.playAlert(0, 0);
                }
                if(contact.session != null) {
                    contact.session.form.appendAction(MessageFormatter.format(0,
                        new String[] { contact.name, Constants.presenceWord(f[3].charAt(0)) }));
                }
            }
            contact.group = group;
            contact.presence = presence;
            Twogo.contactsScreen.refresh();
        }
        else if(c == 'M' || c == 'R') {
            // "M|name|text" is a private message and "R|room|sender|text" a room message; in both
            // the last two fields are the sender and the text.
            String[] f = fields(line, c == 'M' ? 3 : 4);
            Contact entry = Contact.find(f[1], c == 'R');
            if(entry == null) {
                // A message from someone unknown creates an entry with no group, which stays out
                // of the friends list.
                entry = c == 'M' ? new Contact(f[1], Constants.presenceOnline) : new ActiveChat(f[1]);
            }
            ChatForm form = entry.getSession().form;
            // The alert sounds only when the chat window is not already on screen.
            if(!form.isShown()) {
                Twogo.playAlert(c == 'M' ? 1 : 2, c == 'M' ? 1 : 2);
            }
            form.appendMessage(f[f.length - 2], f[f.length - 1], Theme.textColor);
            Twogo.contactsScreen.refresh();
        }
        else if(c == 'O') {
            // "O|type|number|amount|price" adds one credit offer.
            String[] f = fields(line, 5);
            CreditOption.options.addElement(new CreditOption(f[1].charAt(0), f[2], f[3], f[4]));
        }
    }

    /**
     * Splits off count - 1 fields at '|' and leaves the rest, separators included, in the last:
     * "M|bob|a|b" with count 3 gives "M", "bob", "a|b". The line needs at least count - 1
     * separators, or substring throws.
     */
    private static String[] fields(String line, int count) {
        String[] f = new String[count];
        for(int i = 0; i < count - 1; i++) {
            int j = line.indexOf('|');
            f[i] = line.substring(0, j);
            line = line.substring(j + 1);
        }
        f[count - 1] = line;
        return f;
    }
}
