package pl.droidsonroids.casty;

import android.app.Activity;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

/**
 * Stand-in for Casty (pl.droidsonroids.casty; not served, and a cast device is not rebuilt): the
 * Chromecast helper of the live TV player. No cast device is ever found, so it never connects and
 * never calls its OnConnectChangeListener; the code keeps to its not-connected path.
 */
public class Casty {
    private OnConnectChangeListener onConnectChangeListener;

    private Casty() {
    }

    public static Casty create(Activity activity) {
        return new Casty();
    }

    /** The mini controller shows only during a cast session, which never starts. */
    public Casty withMiniController() {
        return this;
    }

    /** With no cast device to pick, the button (when there is one) stays hidden. */
    public void setUpMediaRouteButton(MediaRouteButton mediaRouteButton) {
        if (mediaRouteButton != null) {
            mediaRouteButton.setVisibility(View.GONE);
        }
    }

    public void setOnConnectChangeListener(OnConnectChangeListener onConnectChangeListener) {
        this.onConnectChangeListener = onConnectChangeListener;
    }

    public boolean isConnected() {
        return false;
    }

    public CastyPlayer getPlayer() {
        return new CastyPlayer();
    }

    public interface OnConnectChangeListener {
        void onConnected();

        void onDisconnected();
    }
}
