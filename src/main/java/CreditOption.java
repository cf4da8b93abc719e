/*
 * One credit offer received from the service; Protocol appends each "O" line to the static options
 * list, and MenuForm turns those of type 'o' into buttons whose handler is the offer itself.
 */
import java.util.Vector;

/** A way to buy credits that the service offers; choosing it sends the request by SMS. */
public class CreditOption implements CommandHandler {
    public static Vector options = new Vector();
    private char type;
    private String number;
    private String amount;
    private String price;

    public CreditOption(char type, String number, String amount, String price) {
        this.type = type;
        this.number = number;
        this.amount = amount;
        this.price = price;
    }

    public char getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }

    public void onCommand(String command, String label) {
        // The message text is the amount followed by " GoCredits", sent to the offer's number.
        SmsSender.sendSms(number, amount + " GoCredits", "2go credits");
    }
}
