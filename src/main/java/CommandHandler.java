/** Receives the command of a button that was activated, with the button's label. */
public interface CommandHandler {
    void onCommand(String command, String label);
}
