package com.caltelix.movienmasti.entity.musicvideo;

import java.util.List;

/**
 * Posted (sticky) when "all playlists" has loaded another page of a playlist row, so that the
 * music videos tab shows the same playlists: kunbataako names the row, musicVideosPlaylist is the
 * page just loaded and musicVideoPagination the row's merged pagination.
 */
public class MusicVideosPlaylistListEvent {

    private final String kunbataako;
    private final List<MusicVideos> musicVideosPlaylist;
    private final MusicVideoPagination musicVideoPagination;

    public MusicVideosPlaylistListEvent(String kunbataako, List<MusicVideos> musicVideosPlaylist, MusicVideoPagination musicVideoPagination) {
        this.kunbataako = kunbataako;
        this.musicVideosPlaylist = musicVideosPlaylist;
        this.musicVideoPagination = musicVideoPagination;
    }

    public String getKunbataako() {
        return kunbataako;
    }

    public List<MusicVideos> getMusicVideosPlaylist() {
        return musicVideosPlaylist;
    }

    public MusicVideoPagination getMusicVideoPagination() {
        return musicVideoPagination;
    }
}
