package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.10's DataSource (that version isn't served, and the served 2.19 has
 * another API): where media is read from. The stand-in player reads no media, so a data source only
 * checks that a URI can be opened.
 */
public interface DataSource {

    /** Opens the URI and closes it again; throws when it can't be opened. */
    void open(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
