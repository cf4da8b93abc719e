/** Asks the service to add the user of the name given to the friends list. */
public class FindFriendsForm extends AppForm implements CommandHandler {
    private InputField nameField = new InputField("Username:", 30);

    public FindFriendsForm() {
        super("Find Friends");
        add(nameField);
        add(new CommandButton("Find", this));
        backScreen = Twogo.contactsScreen;
    }

    public void onCommand(String command, String label) {
        Twogo.connection.queue("F|" + nameField.getText());
        ScreenManager.show(Twogo.contactsScreen);
    }
}
