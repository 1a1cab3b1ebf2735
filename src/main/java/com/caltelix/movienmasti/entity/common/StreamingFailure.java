package com.caltelix.movienmasti.entity.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of a refused stream request (401 to 404, 422): its message is shown to the user.
 */
public class StreamingFailure {

    @SerializedName("stream")
    @Expose
    private String stream;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStream() {
        return stream;
    }

    public String getMessage() {
        return message;
    }
}
