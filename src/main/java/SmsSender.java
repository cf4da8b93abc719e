/*
 * Sends an SMS request for credits and then shows an info screen saying the request was sent. If
 * anything fails, it shows an alert instead that lists the numbers of every credit option of type
 * 'o', so the user can send the SMS by hand.
 */
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SmsSender {
    /**
     * Opened on the first call and kept for later calls, so the number given to the first call
     * stays the destination.
     */
    private static MessageConnection smsConn;

    public static void sendSms(String number, String description, String message) {
        try {
            if(smsConn == null) {
                smsConn = (MessageConnection)Connector.open(
                    "sms://" + number);        
            }   
        
            TextMessage smsMsg = (TextMessage)smsConn.newMessage("text");
            smsMsg.setPayloadText(message);               
            smsConn.send(smsMsg);	


            // Show the message to the user
            String text[] = {
                "", 
                "Sam_Orbit says Yu can see the amount of GoCredits in your account by viewing My 2go Profile on the main menu.", 
                "", 
                "If you have any problems, please visit help.example and select problem report."
            };
            Twogo.infoScreen.showInfo("Get GoCredits", "A request has been sent for " + description + " to be added to your account.", Twogo.menuScreen);
            Twogo.infoScreen.addLines(text);
        }
        catch(Throwable e) {
            Twogo.alertScreen.showAlert("Get GoCredits", "SMS sending failed. Please try send the SMS manually.", Twogo.menuScreen, false);
            Twogo.alertScreen.addLine("");
            Twogo.alertScreen.addLine("SMS the words *2go* *credits* to:");
            
            for(int i = 0; i < CreditOption.options.size(); i++) {
                CreditOption option = (CreditOption)CreditOption.options.elementAt(i);
                // Only options of type 'o' are offered as manual SMS targets.
                if(option.getType() == 'o') {
                    Twogo.alertScreen.addLine("_" + option.getNumber() + "_ " + "for " + option.getAmount() + " GoCredits (" + option.getPrice() + ")");                    
                }
            }
        }
    }
}
