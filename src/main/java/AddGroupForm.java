/**
 * Form with a single name field for creating a group. reset clears the field and shows the form.
 * Add replaces newlines with spaces, rejects a blank name or one that Group.find already knows,
 * and then creates the group and moves to the contacts screen.
 */
public class AddGroupForm extends AppForm implements CommandHandler {
    private InputField nameField;
    private CommandButton addCommand = new CommandButton("Add", this);
    
    public AddGroupForm() {
        super("Sam_Orbit says Add Group");
        
        nameField = new InputField("New Group Name:", 20);
        add(nameField);
        
        add(addCommand);
    }
    
    public void reset() {
        nameField.setText("");
        focus(nameField);
        backScreen = Twogo.activeListScreen;
        ScreenManager.show(this);
    }
    
    private boolean check(String checkThis) {
        // An alert is shown and false returned, so the form stays open with the entered text.
        if(checkThis.equals("")) {
            Twogo.alertScreen.showAlert("Error", "Fields cannot be blank.", null, false);
            return false;
        }
        
        // A name is a duplicate whenever Group.find returns a group for it.
        if(Group.find(checkThis) != null) {
            Twogo.alertScreen.showAlert("Error", "Sam_Orbit says Group already exists.", null, false);
            return false;
        }
        
        return true;
    }

    public void onCommand(String command, String title) {
        if(command == "Add") {
            // Newlines become spaces before the checks, so "a\nb" is checked and stored as "a b".
            String t = StringUtil.replace(nameField.getText(), "\n", " ");
            
            if(!check(t)) {
                return;
            }
            
            Group.create(t);
            
            ScreenManager.show(Twogo.contactsScreen);
        }
    }
}
