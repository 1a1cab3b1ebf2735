/*
 * Gson wrapper whose one field is filled from the JSON key "data"; @Expose keeps it included when
 * Gson is set to read only exposed fields.
 */
package com.caltelix.movienmasti.audio.entity.albumdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlbumDataMain {
    @SerializedName("data")
    @Expose
    private AlbumData albumData;

    public AlbumData getAlbumData() {
        return albumData;
    }

    public void setAlbumData(AlbumData albumData) {
        this.albumData = albumData;
    }
}
