/*
 * Gson wrapper for a response whose "data" key holds one ArtistData; getData returns null if that
 * key is missing.
 */
package com.caltelix.movienmasti.audio.entity.artistdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArtistDataMain {
    @SerializedName("data")
    @Expose
    private ArtistData data;

    public ArtistData getData() {
        return data;
    }

    public void setData(ArtistData data) {
        this.data = data;
    }
}
