package com.caltelix.movienmasti.entity.musicvideo;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

/**
 * Event payload (sticky) telling the music videos tab that a music video was bought: the package
 * response, whose package id is the video's id, with a from tag chosen by the sender.
 */
public class MusicVideosEventBus {
    NtcPackageSuccessResponse ntcMoviePackageSuccessResponse;

    String from;

    public MusicVideosEventBus(NtcPackageSuccessResponse ntcMoviePackageSuccessResponse, String from) {
        this.ntcMoviePackageSuccessResponse = ntcMoviePackageSuccessResponse;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public NtcPackageSuccessResponse getNtcMoviePackageSuccessResponse() {
        return ntcMoviePackageSuccessResponse;
    }
}
