package com.caltelix.movienmasti.entity.musicvideo;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

/**
 * Event payload (sticky) telling the music videos tab that a music video was bought: the package
 * response, whose package id is the video's id, with a from tag chosen by the sender.
 */
public class MusicVideosEventBus {
    NtcPackageSuccessResponse ntcPackageSuccessResponse;

    String from;

    public MusicVideosEventBus(NtcPackageSuccessResponse ntcPackageSuccessResponse, String from) {
        this.ntcPackageSuccessResponse = ntcPackageSuccessResponse;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public NtcPackageSuccessResponse getNtcPackageSuccessResponse() {
        return ntcPackageSuccessResponse;
    }
}
