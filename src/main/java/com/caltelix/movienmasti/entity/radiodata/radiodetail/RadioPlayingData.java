/*
 * Holds the stream and type of a radio, both read by Gson from same-named JSON keys. The with
 * methods set a field and return this, so values chain, e.g. new
 * RadioPlayingData().withStream(s).withType(t).
 */
package com.caltelix.movienmasti.entity.radiodata.radiodetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioPlayingData {

    @SerializedName("stream")
    @Expose
    private String stream;
    @SerializedName("type")
    @Expose
    private String type;

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RadioPlayingData withStream(String stream) {
        this.stream = stream;
        return this;
    }

    public RadioPlayingData withType(String type) {
        this.type = type;
        return this;
    }

}
