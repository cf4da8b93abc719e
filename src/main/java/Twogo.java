/*
 * Runs the client as a MIDlet whose static fields hold the one instance, the session threads, the
 * contact and group lists and every screen, so other classes reach them directly. startApp builds
 * these once, then either runs setup or resets the login screen. login starts the session thread
 * on a new Thread and animates the connecting screen until that screen is hidden. destroyApp
 * closes the current session.
 */
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet, and the client that it runs: it builds the screens, runs the setup on the first
 * start, and logs in through a new session each time.
 */
public class Twogo extends MIDlet {
    public static Twogo client;
    public static SessionThread connection;
    public static SessionThread loginConnection;
    public static Vector contacts = new Vector();
    public static Vector groups = new Vector();
    public static LoginForm startScreen;
    public static InfoForm alertScreen;
    public static InfoForm infoScreen;
    public static FriendsForm contactsScreen;
    public static FriendsForm activeListScreen;
    public static FriendsForm alternateListScreen;
    public static FriendsForm chatsScreen;
    public static MenuForm menuScreen;
    public static MenuForm optionsScreen;
    public static MenuForm statusScreen;
    public static FindFriendsForm findFriendsScreen;

    protected void startApp() {
        // The guard stops a later startApp call, such as one after pauseApp, from rebuilding the
        // screens and the session thread.
        if(client == this) {
            return;
        }
        client = this;
        Session.baseUrl = getAppProperty("Service-URL");
        Settings.load();
        // Chained assignments make each group a single object under several names: one InfoForm,
        // one FriendsForm and one MenuForm.
        alertScreen = infoScreen = new InfoForm();
        contactsScreen = activeListScreen = alternateListScreen = chatsScreen = new FriendsForm();
        menuScreen = optionsScreen = statusScreen = new MenuForm();
        findFriendsScreen = new FindFriendsForm();
        startScreen = new LoginForm();
        connection = new SessionThread();
        // Zero means no left soft key code has been recorded yet, so setup runs first.
        if(ScreenManager.leftSoftKey == 0) {
            SetupForm.showStep();
        }
        else {
            connect();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        connection.close();
    }

    public void connect() {
        startScreen.reset();
    }

    public void prepareLogin() {
        // The running thread moves to loginConnection, and a fresh thread takes its place.
        loginConnection = connection;
        connection = new SessionThread();
    }

    public void login(String status, boolean b) {
        Settings.save();
        Session.statusText = status;
        // For example, amy, pw, type S and presence A give "L|amy|pw|S|A".
        Session.startCommand = "L|" + Settings.username + "|" + Settings.password + "|"
            + Settings.connectionType + "|" + Settings.presence;
        connection.init(null, null, b);
        new Thread(connection).start();
        ConnectingForm.instance.show();
        // The timer ticks every 500 ms after a 500 ms delay, advancing the animation, and cancels
        // itself at the first tick where the form is hidden.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if(ConnectingForm.instance.isShown()) {
                    ConnectingForm.nextFrame();
                }
                else {
                    timer.cancel();
                }
            }
        }, 500, 500);
    }

    /** Drops what the previous session left: contacts, groups, chats and credit options. */
    public void awaitReady() {
        contacts.removeAllElements();
        groups.removeAllElements();
        CreditOption.options.removeAllElements();
    }

    public void sendPresence() {
        connection.queue("P|" + Settings.presence);
    }

    /** Returns 1 when a tone was played, plus 2 when the phone vibrated. */
    public static int playAlert(int alert, int tone) {
        int done = 0;
        // Index 8 gates the tone and index 9 the vibration, both only for an enabled alert: sound
        // off with vibration on gives 2, and both on gives 3.
        if(Settings.alertFlags[alert]) {
            if(Settings.alertFlags[8]) {
                Sound.play(tone);
                done = 1;
            }
            if(Settings.alertFlags[9]) {
                Display.getDisplay(client).vibrate(300);
                done += 2;
            }
        }
        return done;
    }
}
