/*
 * Runs the program in the headless emulator in the same JVM as the optional test chat server. It
 * drives the program by calling keyPressed on the current screen and acts for other users through
 * plain HTTP requests. All state is static, and System.out is captured so tests can read the
 * server's request lines. Most screen changes are confirmed by polling with await.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import org.microemu.app.Headless;

/**
 * Starts the stand-in service and the program in the headless emulator, presses the program's
 * keys, and speaks for the other users over HTTP.
 */
public abstract class ProgramTest {
    /**
     * These are the key codes passed to keyPressed; -6 and -7 are the soft keys that SetupTest
     * expects to be recorded.
     */
    static final int LEFT = -6, RIGHT = -7, FIRE = -5, UP = -1, DOWN = -2;
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();

    static void startProgram(boolean service) throws Exception {
        System.setOut(new PrintStream(output, true));
        if(service) {
            ChatServer.start(8077);
        }
        Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", "Twogo.jad", "Twogo" });
        await(() -> Twogo.client != null && current() != null);
    }

    static void setup() throws Exception {
        // Walks the first-start setup: FIRE starts it, LEFT and RIGHT record the soft key codes,
        // and FIRE closes it.
        press(FIRE);
        press(LEFT);
        press(RIGHT);
        press(FIRE);
        await(() -> current() == Twogo.startScreen);
    }

    static void restart() throws Exception {
        Twogo program = Twogo.client;
        program.destroyApp(true);
        Twogo.client = null;
        // Clearing client lets startApp run in full. Zeroing the soft keys means only
        // Settings.load can restore them, which SetupTest uses to show they were saved.
        ScreenManager.leftSoftKey = ScreenManager.rightSoftKey = 0;
        program.startApp();
        await(() -> current() == Twogo.startScreen);
    }

    static void login(String user, String password) throws Exception {
        choose("Username:");
        type(user);
        choose("Password:");
        type(password);
        choose("Login");
        await(() -> current() == Twogo.contactsScreen);
    }

    static void toMenu() throws Exception {
        Twogo.contactsScreen.show();
        await(() -> current() == Twogo.contactsScreen);
        press(RIGHT);
        await(() -> current() == Twogo.menuScreen);
    }

    static Displayable current() {
        return Display.getDisplay(Twogo.client).getCurrent();
    }

    static void press(int key) {
        ((AppScreen)current()).keyPressed(key);
    }

    /** Moves the focus to the item whose label starts with the text given, and fires it. */
    static void choose(String label) throws Exception {
        // The pause lets a newly shown form settle before the focus moves.
        Thread.sleep(300);
        AppForm form = (AppForm)current();
        for(int i = 0; i < form.size(); i++) {
            press(UP);
        }
        // Stops at the first label that starts with the text; if none matches after size presses,
        // FIRE hits whatever item has the focus.
        for(int i = 0; i < form.size() && !form.getItem(form.selected).label.startsWith(label); i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    static void type(String text) throws Exception {
        await(() -> current() instanceof Editor);
        Editor editor = (Editor)current();
        editor.setString(text);
        editor.commandAction(Editor.ok, editor);
        await(() -> current() != editor);
    }

    static String labels(AppForm form) {
        String s = "";
        for(int i = 0; i < form.size(); i++) {
            s += (i > 0 ? "," : "") + form.getItem(i).label;
        }
        return s;
    }

    static AppItem item(AppForm form, String label) {
        for(int i = 0; i < form.size(); i++) {
            if(form.getItem(i).label.equals(label)) {
                return form.getItem(i);
            }
        }
        return null;
    }

    static String lastLine(ChatScreen chat) {
        // Each entry of lines is an array whose first element is the line's text.
        return (String)((Object[])chat.lines.lastElement())[0];
    }

    static void await(Callable<Boolean> condition) throws Exception {
        // Polls every 50 ms for up to 20 s and names the shown screen on timeout.
        long end = System.currentTimeMillis() + 20000;
        while(!condition.call()) {
            if(System.currentTimeMillis() > end) {
                throw new AssertionError("timed out, showing " + current());
            }
            Thread.sleep(50);
        }
    }

    /** Logs a user in at the stand-in service over HTTP and returns the session id. */
    static String user(String name, char presence) throws Exception {
        // a=i opens a session and returns its id, such as "S1", with the newline trimmed; the
        // login uses password pw and connection type S.
        String id = http(null, "a=i").trim();
        send(id, "L|" + name + "|pw|S|" + presence);
        return id;
    }

    static void send(String id, String command) throws Exception {
        // Each command ends in ";\n", the separator the server splits a batch on.
        http(id, "a=s&d=" + URLEncoder.encode(command + ";\n", "UTF-8"));
    }

    static String http(String id, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection)new URL("http://localhost:8077/chat?" + query).openConnection();
        // The id travels as the session cookie; a null id becomes the text "null", which matches
        // no session.
        c.setRequestProperty("Cookie", "JSESSIONID=" + id);
        // The \A delimiter reads the whole body as one token; an empty body gives an empty string.
        Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }
}
