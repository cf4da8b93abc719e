/*
 * Logs in with no chat server running and expects the connect error and a failed session state of
 * -1. It then starts the server on the program's port, logs in again and cancels from the animated
 * connecting screen with the # key, code 35.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class ConnectingTest extends ProgramTest {
    @Test
    public void showsTheConnectErrorThenCancelsWithHash() throws Exception {
        startProgram(false);
        setup();
        choose("Username:");
        type("amy");
        choose("Password:");
        type("pw");
        choose("Login");
        await(() -> current() == Twogo.alertScreen && Twogo.connection.getSessionState() == -1);
        assertTrue(Twogo.alertScreen.getItem(0).label.indexOf("Cannot connect to 2go servers") > 0);
        // open and then run show the error, one right after the other.
        Thread.sleep(500);
        press(FIRE);
        await(() -> current() == Twogo.startScreen);

        ChatServer.start(8077);
        choose("Login");
        await(() -> current() == ConnectingForm.instance && ConnectingForm.getMessage() == Session.statusText);
        assertFalse(Arrays.equals(pixels(), pixels()));
        press(35);
        await(() -> current() == Twogo.startScreen);
        await(() -> output.toString().indexOf("a=c") > 0);
        // The cancelled thread was moved to loginConnection and has ended with state -1.
        assertEquals(-1, Twogo.loginConnection.getSessionState());
    }

    private int[] pixels() throws Exception {
        // Renders the connecting screen into an off-screen image, then waits 600 ms, longer than
        // the 500 ms frame timer, so two calls see different frames.
        Image image = Image.createImage(ScreenManager.width, ScreenManager.bottomY);
        ConnectingForm.instance.paint(image.getGraphics());
        int[] rgb = new int[ScreenManager.width * ScreenManager.bottomY];
        image.getRGB(rgb, 0, ScreenManager.width, 0, 0, ScreenManager.width, ScreenManager.bottomY);
        Thread.sleep(600);
        return rgb;
    }
}
