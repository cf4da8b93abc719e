/*
 * Four-step wizard that runs before the first connection. step 0 is an intro, steps 1 and 2 record
 * whichever key the user presses as the left and right soft key, and step 3 is a conclusion. Each
 * key press records a key if the step calls for it and then calls advance. advance moves to the
 * next step and redraws the prompts, or, after step 3, saves the soft keys and starts the client
 * connection. paintFooter draws an arrow over the soft key being asked for.
 */
import javax.microedition.lcdui.Graphics;

/** 
* SetupForm - Used to setup the 2go program before login.
*/
public class SetupForm extends AppForm {
    /**
     * The static block creates the single instance that showStep fills and shows.
     */
    private static SetupForm instance;
    /**
     * Starts at 0 and only rises, up to 3.
     */
    private static int step;
    
    static {
        instance = new SetupForm();
    }
        
    public SetupForm() {
        super("2go");
    }    
   
    public void onKey(int key, int repeated) {
        // Remember the key codes of the soft keys
        switch(step) {
        case 1:
            // Whatever key is pressed during this step is taken as the left soft key, with no
            // check on which key it was.
            ScreenManager.leftSoftKey = key;
            break;        
        case 2:
            ScreenManager.rightSoftKey = key;
            break;
        }
        
        // Every key advances, including in steps 0 and 3, where no key is recorded.
        advance();
    }

    public void paintFooter(Graphics g) {
        // Half the width of the "Press" label, so the arrow is centered over that label: at
        // 2+halfWidth on the left and width-2-halfWidth on the right.
        int halfWidth = Theme.softkeyFont.stringWidth("Press") >> 1;
      
        switch(step) {
        case 0: // Intro
            AppScreen.drawSoftkeys(g, "Continue", "", false);
            break;
        case 1:
            g.drawImage(Images.icons[9],
                2 + halfWidth,
                AppScreen.softkeyY, 
                Graphics.BOTTOM | Graphics.HCENTER);

            AppScreen.drawSoftkeys(g, "Press", "", false);
            break;
        case 2:
            g.drawImage(Images.icons[9],
                ScreenManager.width - 
                    2 - halfWidth,
                AppScreen.softkeyY, 
                Graphics.BOTTOM | Graphics.HCENTER);

            AppScreen.drawSoftkeys(g, "", "Press", false);
            break;
        case 3: // Conclusion
            AppScreen.drawSoftkeys(g, "Continue", "", false);
            break;
        }            
    } 
    
    // Run the next setup phase of the setup properties wizard 
    public static void advance() {
        // Once at 3, step is not changed again, so every later key saves the keys and calls
        // connect again.
        if (step >= 3) {
            ScreenManager.saveSoftKeys();            
            Twogo.client.connect(); // Connect the 2go server
        }
        else {
            step++;
            showStep();
        }
    }
    
    // Show the current setup phase
    public static void showStep() {
        // Old prompts are cleared first, so each step shows only its own text.
        instance.clear(); // Remove the old prompts
        
        switch(step) {
        case 0: // Intro
            TextBlock.addTo("Sam_Orbit Welcome yu to 2go. Let's get 2go ready for your phone.", instance);
            TextBlock.addTo("Sam_Orbit says Please press any button to continue.", instance);

            break;
        case 1:            
            TextBlock.addTo("Sam_Orbit says Please press your *Left* menu button, shown by the arrow:", instance);
            break;
        case 2:
            TextBlock.addTo("Sam_Orbit says Now press your *Right* menu button, shown by the arrow:", instance);
            break;
        case 3: // Conclusion            
            TextBlock.addTo("All done. Sam_Orbit says Please press *Continue* to connect. See you online!", instance);
            break;
        }

        ScreenManager.show(instance);
    }

}
