/*
 * Loads and saves the login details, connection type, presence, soft key codes, volume and alert
 * flags as one record of the "settings" record store. load and save write and read the fields in
 * the same order, so a change to one needs the same change to the other. Both open the store with
 * creation allowed and close it before returning, and any exception ends the call with no further
 * work.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.rms.RecordStore;

/** The user's settings, kept in the one record of the "settings" store with the soft keys and the volume. */
public class Settings {
    public static String username = "";
    public static String password = "";
    public static String nickname = "";
    public static char connectionType = 'S';
    public static char presence = 'A';
    public static int ownColor = 0x0000CC;
    /**
     * Ten flags, and load reads exactly as many as the array holds, so changing its length changes
     * the record layout.
     */
    public static boolean[] alertFlags = { true, true, true, true, true, true, true, true, true, true };

    public static void load() {
        try {
            RecordStore rs = RecordStore.openRecordStore("settings", true);
            // An empty store leaves every default in place.
            if(rs.getNumRecords() > 0) {
                // Record 1 is the only record: save creates it on the first save and overwrites it
                // afterwards.
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                username = in.readUTF();
                password = in.readUTF();
                connectionType = in.readChar();
                presence = in.readChar();
                ScreenManager.leftSoftKey = in.readInt();
                ScreenManager.rightSoftKey = in.readInt();
                Sound.setVolume(in.readInt());
                // If reading fails partway, the fields read before the failure keep their new
                // values and the rest keep their old ones.
                for(int i = 0; i < alertFlags.length; i++) {
                    alertFlags[i] = in.readBoolean();
                }
            }
            rs.closeRecordStore();
        }
        catch(Exception e) {
        }
    }

    public static void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(username);
            out.writeUTF(password);
            out.writeChar(connectionType);
            out.writeChar(presence);
            out.writeInt(ScreenManager.leftSoftKey);
            out.writeInt(ScreenManager.rightSoftKey);
            out.writeInt(Sound.getVolume());
            for(int i = 0; i < alertFlags.length; i++) {
                out.writeBoolean(alertFlags[i]);
            }
            byte[] data = bytes.toByteArray();
            RecordStore rs = RecordStore.openRecordStore("settings", true);
            // The first save adds the record, which becomes record 1 in a new store; later saves
            // replace it in place.
            if(rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            }
            else {
                rs.setRecord(1, data, 0, data.length);
            }
            rs.closeRecordStore();
        }
        catch(Exception e) {
        }
    }
}
