/*
 * Keeps one static volume, 66 until set, and plays 200 ms tones at note 64 plus 4 per tone number;
 * playback failures are ignored.
 */
import javax.microedition.media.Manager;

/** The alert tones and their volume, from 0 to 100. */
public class Sound {
    private static int volume = 66;

    public static int getVolume() {
        return volume;
    }

    public static void setVolume(int v) {
        volume = v;
    }

    public static void play(int tone) {
        try {
            Manager.playTone(64 + 4 * tone, 200, volume);
        }
        catch(Exception e) {
        }
    }
}
