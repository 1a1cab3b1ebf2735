package pl.droidsonroids.casty;

/**
 * Stand-in for Casty's CastyPlayer (pl.droidsonroids.casty; not served, and a cast device is not
 * rebuilt): plays media on the cast device. There is never a device, so nothing is played.
 */
public class CastyPlayer {

    CastyPlayer() {
    }

    /** Returns whether the media was sent to a device: never, as none is connected. */
    public boolean loadMediaAndPlay(MediaData mediaData) {
        return false;
    }
}
