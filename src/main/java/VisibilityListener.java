/** A screen that wants to hear when it is shown and hidden. */
public interface VisibilityListener {
    void onShown();
    void onHide();
}
