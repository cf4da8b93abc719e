/** The main menu: the user's own presence, the friends list and every other job. */
public class MenuForm extends AppForm implements CommandHandler {
    /**
     * These forms are built once with the menu and reused on every visit.
     */
    private PresenceForm presenceForm = new PresenceForm();
    private AddGroupForm addGroupForm = new AddGroupForm();
    private SettingsForm settingsForm = new SettingsForm();
    private AppForm creditsForm = new AppForm("Get GoCredits");

    public MenuForm() {
        super("Menu");
        String[] entries = { "Friends", "Change Presence", "Add Group", "Find Friends", "Settings", "Get GoCredits" };
        // The first item added here is the line that refreshStatus rewrites through getItem(0), so
        // it must stay the first item.
        TextBlock.addTo("", this);
        for(int i = 0; i < entries.length; i++) {
            add(new CommandButton(entries[i], this));
        }
        // The right soft key goes back to the contact list.
        backScreen = Twogo.contactsScreen;
        refreshStatus();
    }

    public void refreshStatus() {
        // The word comes from the presence character stored in Settings, for example 'A' shows
        // "Presence: online".
        getItem(0).label = "Presence: " + Constants.presenceWord(Settings.presence);
        repaint();
    }

    /**
     * Each menu button's command is its own text, since CommandButton sets command to the label.
     */
    public void onCommand(String command, String label) {
        if(command == "Friends") {
            Twogo.contactsScreen.show();
        }
        else if(command == "Change Presence") {
            presenceForm.setScreen(this);
        }
        else if(command == "Add Group") {
            addGroupForm.reset();
        }
        else if(command == "Find Friends") {
            Twogo.findFriendsScreen.show();
        }
        else if(command == "Settings") {
            settingsForm.reload();
        }
        else {
            creditsForm.clear();
            for(int i = 0; i < CreditOption.options.size(); i++) {
                CreditOption o = (CreditOption)CreditOption.options.elementAt(i);
                // Only offers of type 'o' are listed; others received from the service are kept
                // but not shown here.
                if(o.getType() == 'o') {
                    // The offer is the button's handler, so activating it sends that offer's SMS.
                    creditsForm.add(new CommandButton(o.getAmount() + " GoCredits (" + o.getPrice() + ")", o));
                }
            }
            creditsForm.backScreen = this;
            creditsForm.show();
        }
    }
}
