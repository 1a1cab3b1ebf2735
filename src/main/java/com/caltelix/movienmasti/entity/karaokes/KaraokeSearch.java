/*
 * Wraps a JSON search result that holds a list of Karaoke items; toString includes the list's own
 * string form.
 */
package com.caltelix.movienmasti.entity.karaokes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KaraokeSearch {

    @SerializedName("karaokes")
    private List<Karaoke> karaokes;

    public List<Karaoke> getKaraokes() {
        return karaokes;
    }

    public void setKaraokes(List<Karaoke> karaokes) {
        this.karaokes = karaokes;
    }

    @Override
    public String toString() {
        return
                "KaraokeSearch{" +
                        "karaokes = '" + karaokes + '\'' +
                        "}";
    }
}
