package com.caltelix.movienmasti.audio.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of audios/home and audios/categories: the rows of the music home.
 */
public class AudioMainData {
    @SerializedName("data")
    private List<AudioData> data;

    public List<AudioData> getData() {
        return data;
    }
}
