/**
 * Shows a Yes/No choice for each entry in Settings.alertFlags, in flag order, followed by a volume
 * choice and a Save button. reload copies the current flags and volume into the choices and then
 * shows the form. Save writes the choices back by item index, sets the volume and saves the
 * settings.
 */
public class SettingsForm extends AppForm implements CommandHandler {
	public ChoiceItem volumeChoice = new ChoiceItem("Sound Volume:");

	public SettingsForm() {
		super("Settings");
		
		for(int i=0; i<Settings.alertFlags.length;i++) {
 			ChoiceItem choice = new ChoiceItem("");
  			choice.addOption("Yes");
  			choice.addOption("No");
 			// Only the first choice gets layout 1,1, and every later choice gets 1,8.
 			if(i==0) addWithLayout(choice,1,1); else addWithLayout(choice,1,8);
 			
 			// The label index matches the flag index. If there are more than ten flags, the extra
 			// choices keep an empty label.
 			switch(i) {
				case 0:
					choice.setLabel("Friend Online by Sam_Orbit");
					break;
				case 1:
					choice.setLabel("New Private Msg");
					break;
				case 2:
					choice.setLabel("New Room Msg");
					break;
				case 3:
					choice.setLabel("New Share");
					break;
				case 4:
					choice.setLabel("Msg in Window");
					break;
				case 5:
					choice.setLabel("Error Occurs");
					break;
				case 6:
					choice.setLabel("Sam_Orbit says Invited to Chat");
					break;
				case 7:
					choice.setLabel("Added as Friend");
					break;
				case 8:
					choice.setLabel("Sounds On");
					break;
				case 9:
					choice.setLabel("Vibrate");
					break;
			}
		}
				
		volumeChoice.addOption("Soft");
		volumeChoice.addOption("Medium");
		volumeChoice.addOption("Loud");
		// The volume choice is added after all the flag choices, so items 0 to alertFlags.length-1
		// line up with the flags in reload and onCommand.
		addWithLayout(volumeChoice,1,8);
				
		add(new CommandButton("Save", this));
	}

	private String getVolumeLabel() {
		int volume = Sound.getVolume();

		// Bands: 0 to 33 is Soft, 34 to 66 is Medium and above 66 is Loud. For example, a volume
		// of 50 reads as Medium.
		if(volume <= 33) {
			return "Soft";
		}
		else if(volume > 33 && volume <= 66) {
			return "Medium";
		}
		else if(volume > 66) {
			return "Loud";
		}

		return null;
	}

	/**
	 * Each label sets the top of its band, so reading the volume back gives the same label: 33
	 * reads as Soft, 66 as Medium and 99 as Loud.
	 */
	private void setVolume(String volume) {
		if(volume == "Soft") {
			Sound.setVolume(33);
		}
		else if(volume == "Medium") {
			Sound.setVolume(66);
		}
		else if(volume == "Loud") {
			Sound.setVolume(99);
		}
	}


	public void reload() {
		ChoiceItem choice;
		for(int i=0; i<Settings.alertFlags.length;i++) {
 			choice = (ChoiceItem) getItem(i);
 			choice.setText(StringUtil.toYesNo(Settings.alertFlags[i]));
 		}
 		
		volumeChoice.setText(getVolumeLabel());
			
		// Selection and back target are reset on every reload, before the form is shown.
		setSelectedIndex(0);
		backScreen = Twogo.optionsScreen;
		ScreenManager.show(this);
	}
    	
	public void onCommand(String command, String title) {		
        // Any other command returns to the options screen without saving anything.
        if(command == "Save") {
        	ChoiceItem choice;
 			for(int i=0; i<Settings.alertFlags.length;i++) {
 				choice = (ChoiceItem) getItem(i);
 				
 				Settings.alertFlags[i] = StringUtil.fromYesNo(choice.getText());
 			}
        		
			setVolume(volumeChoice.getText());				
						
			Settings.save();
        }
        
        Twogo.optionsScreen.show();
	}
}
