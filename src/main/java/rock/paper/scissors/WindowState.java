/*
 * A singleton that caches the device's notch detection results for reuse.
 */
package rock.paper.scissors;

/**
 * The notch facts FullScreenDialog.makeFullScreen detects once and reuses for every dialog.
 */
public final class WindowState {
    private static final WindowState instance = new WindowState();

    /**
     * Stays false until detection has filled in the fields below.
     */
    public boolean initialized;
    /** The notch handling picked for this device. */
    public NotchSupport notchSupport;
    public boolean hasNotch;
    /** In pixels; 0 without a notch. */
    public int notchHeight;

    public static WindowState getInstance() {
        return instance;
    }
}
