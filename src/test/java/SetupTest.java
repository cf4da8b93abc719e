/*
 * Checks that the first start shows the setup form, that LEFT and RIGHT presses are recorded as
 * soft key codes -6 and -7, and that a restart restores them without running setup again.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SetupTest extends ProgramTest {
    @Test
    public void recordsTheSoftKeysOnFirstStartOnly() throws Exception {
        startProgram(false);
        assertTrue(current() instanceof SetupForm);
        press(FIRE);
        press(LEFT);
        press(RIGHT);
        assertEquals(-6, ScreenManager.leftSoftKey);
        assertEquals(-7, ScreenManager.rightSoftKey);
        assertTrue(((AppForm)current()).getItem(0).label.startsWith("All done."));
        press(FIRE);
        await(() -> current() == Twogo.startScreen);

        restart();
        assertEquals(-6, ScreenManager.leftSoftKey);
        assertEquals(-7, ScreenManager.rightSoftKey);
    }
}
