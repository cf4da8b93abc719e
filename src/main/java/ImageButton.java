import javax.microedition.lcdui.Image;

/** A button drawn with an icon before its label. */
public class ImageButton extends CommandButton {
    public ImageButton(String label, String command, Image icon, CommandHandler handler) {
        super(label, handler);
        this.command = command;
        this.icon = icon;
    }
}
