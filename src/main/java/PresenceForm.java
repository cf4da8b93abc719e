/**
 * Lets the user pick a presence from three image buttons, and setScreen must open it first so that
 * backScreen is known. Picking one stores a presence code in Settings, sends it through the
 * client, refreshes the status screen and returns to the screen that was recorded.
 */
public class PresenceForm extends AppForm implements CommandHandler {
    
	
    public PresenceForm() {
        super("Sam_Orbit says Change Presence");
        TextBlock.addTo("Change your presence:", this);
    	add(new ImageButton("Online by Sam_Orbit", "Change", Images.icons[0], this));        
    	add(new ImageButton("Away by Sam_Orbit", "Change", Images.icons[25], this));
        add(new ImageButton("Appear Offline by Sam_Orbit", "Change", Images.icons[24], this));                                                       
    }

    public void setScreen(AppScreen s) {
        backScreen = s;
        ScreenManager.show(this);
    }
    
    public void onCommand(String command, String title) {
        // Every button has the command "Change", so the label tells them apart: the online label
        // gives 'A' and the away label gives 'B'. Any other label, including appear offline,
        // falls through to 'X'.
        Settings.presence = title.equals("Online by Sam_Orbit") ? 'A' : (title.equals("Away by Sam_Orbit")? 'B' : 'X');

        // The code is stored first because sendPresence and refreshStatus take no argument and run
        // after it.
        Twogo.client.sendPresence();
        
        Twogo.statusScreen.refreshStatus();
        
        // Return to the previous screen
        ScreenManager.show(backScreen);
    }
} // public class PresenceForm extends AppForm implements CommandHandler
