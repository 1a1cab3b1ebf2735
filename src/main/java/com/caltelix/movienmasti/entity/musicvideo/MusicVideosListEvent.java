package com.caltelix.movienmasti.entity.musicvideo;

import java.util.List;

/**
 * Posted (sticky) when "view all" has loaded another page of a row, so that the music videos tab
 * shows the same videos: kunbataako names the row, musicVideos is the page just loaded and
 * musicVideoPagination the row's merged pagination.
 */
public class MusicVideosListEvent {

    private final String kunbataako;
    private final List<MusicVideos> musicVideos;
    private final MusicVideoPagination musicVideoPagination;

    public MusicVideosListEvent(String kunbataako, List<MusicVideos> musicVideos, MusicVideoPagination musicVideoPagination) {
        this.kunbataako = kunbataako;
        this.musicVideos = musicVideos;
        this.musicVideoPagination = musicVideoPagination;
    }

    public String getKunbataako() {
        return kunbataako;
    }

    public List<MusicVideos> getMusicVideos() {
        return musicVideos;
    }

    public MusicVideoPagination getMusicVideoPagination() {
        return musicVideoPagination;
    }
}
