/** A button: activating it hands its command and label to its handler. */
public class CommandButton extends AppItem {
    public String command;
    private CommandHandler handler;

    public CommandButton(String text, CommandHandler handler) {
        super(text);
        command = text;
        this.handler = handler;
    }

    public void fire() {
        handler.onCommand(command, label);
    }
}
