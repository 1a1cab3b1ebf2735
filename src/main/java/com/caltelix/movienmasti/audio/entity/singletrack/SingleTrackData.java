package com.caltelix.movienmasti.audio.entity.singletrack;

import com.google.gson.annotations.SerializedName;

/**
 * The body of audios/details?type=track: where the track streams and downloads from.
 */
public class SingleTrackData {
    @SerializedName("track_detail")
    private TrackDetail trackDetail;

    public TrackDetail getTrackDetail() {
        return trackDetail;
    }
}
