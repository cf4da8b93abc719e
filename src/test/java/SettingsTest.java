/*
 * Turns sound off and changes the volume, then checks that playAlert only vibrates. A flag set in
 * memory is undone by restart, which shows the settings were saved. Afterwards, vibration off and
 * sound on make alert 0 play only a tone, while alert 1, switched off by the New Private Msg
 * choice, does nothing.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SettingsTest extends ProgramTest {
    @Test
    public void savesTheAlertsThatSoundsAndVibrationFollow() throws Exception {
        startProgram(true);
        setup();
        login("amy", "pw");
        toMenu();
        choose("Settings");
        await(() -> current() instanceof SettingsForm);
        assertEquals("Yes", ((ChoiceItem)((AppForm)current()).getItem(8)).getText());
        choose("Sounds On");
        choose("Sound Volume:");
        choose("Save");
        await(() -> current() == Twogo.menuScreen);
        assertEquals(2, Twogo.playAlert(1, 1));

        Settings.alertFlags[8] = true;
        restart();
        assertFalse(Settings.alertFlags[8]);
        login("amy", "pw");
        toMenu();
        choose("Settings");
        await(() -> current() instanceof SettingsForm);
        SettingsForm form = (SettingsForm)current();
        assertEquals("No", ((ChoiceItem)form.getItem(8)).getText());
        assertEquals("Loud", form.volumeChoice.getText());
        choose("Vibrate");
        choose("Sounds On");
        choose("New Private Msg");
        choose("Save");
        assertEquals(1, Twogo.playAlert(0, 0));
        assertEquals(0, Twogo.playAlert(1, 1));
    }
}
