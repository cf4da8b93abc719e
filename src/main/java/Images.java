import javax.microedition.lcdui.Image;

/**
 * The program's icons. The art is not part of this project: every icon is a blank placeholder
 * image of the icon size.
 */
public class Images {
    public static Image[] icons = new Image[26];

    static {
        for(int i = 0; i < icons.length; i++) {
            icons[i] = Image.createImage(10, 10);
        }
    }
}
