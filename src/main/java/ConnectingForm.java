/*
 * Full-screen wait view shown while a connection is made. A single static instance holds the
 * status message and an animation frame. setMessage and nextFrame update these and repaint, while
 * paintWait draws the message with its dots and a cancel hint. Pressing '#' closes the connection
 * and returns to the start screen.
 */
import javax.microedition.lcdui.Graphics;

public class ConnectingForm extends AppForm {
    /**
     * Built once when the class loads. The constructor is private, so every caller goes through
     * this instance.
     */
    public static ConnectingForm instance = new ConnectingForm();
    private static String message = "";
    private static int frame = 0;
    
    private ConnectingForm() {
        super("2go by Sam_Orbit");
        
        // Softkeys are off and there is no back screen, so '#' is the only way out of this view.
        m_hasSoftkey = false;
        backScreen = null;
    }

    public static void setMessage(String s) {
        message = s;
        instance.repaint();
    }   
    
    public static String getMessage() {
        return message;
    }
    
    public void onKey(int key, int repeated) {
        // '#' cancels the connection attempt
        if(key == KEY_POUND) {
            Twogo.connection.close();
            Twogo.startScreen.show();
        }
    }
    
    public static void nextFrame() {
        // Cycles through 0, 1 and 2, which index Constants.dotFrames, so that array needs at least
        // three entries.
        frame++;
        if(frame > 2) {
            frame = 0;
        }
        
        instance.repaint();
    }
    
    public void show() {
        ScreenManager.show(instance);
    }
    
    public void paintWait(Graphics g) {
        AppScreen.setSoftkeysVisible(false);
		int y = ScreenManager.waitTextY;

        g.setColor(Theme.textColor);
        g.setFont(Theme.mainFont);
        
        g.drawString(message + Constants.dotFrames[frame], ScreenManager.centerX, y, 
            Graphics.HCENTER | Graphics.TOP);
        
        // The cancel hint goes one main-font line below the message.
        y += Theme.mainFont.getHeight();
        
        g.drawString("# to cancel", ScreenManager.centerX, y, 
            Graphics.HCENTER | Graphics.TOP);        
    }

    public void paintFooter(Graphics g) {
        super.paintFooter(g);
        g.setColor(Theme.footerColor);
        g.drawString("© Sample Studio", ScreenManager.centerX, ScreenManager.bottomY, 
            Graphics.BOTTOM | Graphics.HCENTER);
    }

} // class ConnectingForm extends AppForm
