package pl.droidsonroids.casty;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Casty's MediaData (pl.droidsonroids.casty; not served, and a cast device is not
 * rebuilt): what to cast, built by its Builder from the stream's URL.
 */
public class MediaData {
    /**
     * Nothing here reads these values back, and this stub's CastyPlayer casts nothing, unlike
     * Casty, whose player builds its cast media from them.
     */
    private final String url;
    private int streamType;
    private String contentType;
    private int mediaType;
    private String title;
    private final List<String> photoUrls = new ArrayList<>();

    private MediaData(String url) {
        this.url = url;
    }

    public static class Builder {
        private final MediaData mediaData;

        public Builder(String url) {
            mediaData = new MediaData(url);
        }

        public Builder setStreamType(int streamType) {
            mediaData.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            mediaData.contentType = contentType;
            return this;
        }

        public Builder setMediaType(int mediaType) {
            mediaData.mediaType = mediaType;
            return this;
        }

        public Builder setTitle(String title) {
            mediaData.title = title;
            return this;
        }

        public Builder addPhotoUrl(String photoUrl) {
            mediaData.photoUrls.add(photoUrl);
            return this;
        }

        public MediaData build() {
            return mediaData;
        }
    }
}
