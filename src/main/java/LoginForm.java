// Login form with the username, password and connection type fields.
public class LoginForm extends AppForm implements CommandHandler, VisibilityListener {
    /**
     * Fields are built once in the constructor. reset fills them from Settings on each display.
     */
    private InputField usernameField;
    private InputField passwordField;
    private ChoiceItem connection;
    private CommandButton loginButton;

    public LoginForm() { 
        super("2go Login");
        m_hasSoftkey = false;
        
        usernameField = new InputField("Username:", 30);
        usernameField.setSingleWord(true);
    
        // Passwords are limited to 10 characters and are shown masked.
        passwordField = new InputField("Password:", 10);
        passwordField.setMasked(true);
        
        connection = new ChoiceItem("Connection");
        connection.addOption("GoXtreme");
        connection.addOption("GoBurst");
        
        // Created with the "Save" command. reset relabels it "Login", and onCommand reacts only to
        // "Login", so the form must be opened through reset.
        loginButton = new CommandButton("Save", this);
        
        addWithLayout(usernameField, 0, 5);
        addWithLayout(passwordField, 0, 5);
        addWithLayout(connection, 0, 5);
        add(loginButton);
    }

    // Prepares the form for display to the user and prefills
    // the username/password fields from the settings.
    public void reset() {
        usernameField.setText(Settings.username);
        passwordField.setText(Settings.password);
        setSelectedIndex(0);
        
        // 'P' shows GoBurst, and any other stored value shows GoXtreme.
        if(Settings.connectionType == 'P') { // For GoBurst connections
            connection.setText("GoBurst");
        } 
        else {
            connection.setText("GoXtreme");
        }
        
        loginButton.label = "Login";
        loginButton.command = "Login";
        
        // The form is its own back screen, so back never leaves the login form.
        backScreen = this;
        ScreenManager.show(this);
    }

    private boolean hasCredentials() {
        // Both fields must be non-empty, and whitespace counts as content.
        if(!passwordField.getText().equals("") && 
            !usernameField.getText().equals("")) {
            return true;
        }
        else {
            return false;
        }
    }


    public void onCommand(String command, String label) {
        if(command == "Login") {
            if(!hasCredentials()) {
                Twogo.alertScreen.showAlert("Error",                     
                    "Fields cannot be blank.", this, false);   
                return;
            }
        
            Settings.username = usernameField.getText();
            Settings.password = passwordField.getText();
        
            // GoXtreme is stored as 'S' and anything else as 'P', which matches the mapping read
            // back in reset.
            Settings.connectionType = (connection.getText().equals("GoXtreme")) ? 'S' : 'P';
              
            Twogo.client.login("Sam_Orbit says wait while It Logging In", false);
        } // if(command == "Login")
    }

    public void onShown() {
        // Showing the form asks the client to prepare the login, and hiding it closes the login
        // connection.
        Twogo.client.prepareLogin();
    }
    
    public void onHide() {
        Twogo.loginConnection.close();
    }
} // class LoginForm extends AppForm implements CommandHandler, VisibilityListener
