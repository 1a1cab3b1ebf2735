package com.caltelix.movienmasti.entity.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of a stream request (movie, trailer, music video, karaoke): the address to play, or the
 * message that says why there is none.
 */
public class Streaming {

    @SerializedName("stream")
    @Expose
    private String stream;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStream() {
        return stream;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }
}
