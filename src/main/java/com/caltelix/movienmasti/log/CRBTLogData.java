package com.caltelix.movienmasti.log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A caller-ring-back-tone request: the user, the song and the song's CRBT message. The audio
 * players build one when the user activates a song's CRBT, and Utils.sendCrbtLogToServer posts it
 * as JSON. It is sent, not stored, so it is no Realm object.
 */
public class CRBTLogData {
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("track_slug")
    @Expose
    private String trackSlug;
    @SerializedName("crbt_message")
    @Expose
    private String crbtMessage;

    public CRBTLogData(int userId, String trackSlug, String crbtMessage) {
        this.userId = userId;
        this.trackSlug = trackSlug;
        this.crbtMessage = crbtMessage;
    }
}
