import java.util.concurrent.Callable;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import org.microemu.app.Headless;

/** Starts the stand-in service and the program in the headless emulator, and works its keys. */
public abstract class ProgramTest {
    static final int LEFT = -6, RIGHT = -7, FIRE = -5, UP = -1, DOWN = -2;

    static void startProgram() throws Exception {
        ChatServer.start(8077);
        Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", "Twogo.jad", "Twogo" });
        await(() -> Twogo.client != null && current() != null);
    }

    static Displayable current() {
        return Display.getDisplay(Twogo.client).getCurrent();
    }

    static void press(int key) {
        ((AppScreen)current()).keyPressed(key);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while(!condition.call()) {
            if(System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; showing " + current());
            }
            Thread.sleep(50);
        }
    }
}
