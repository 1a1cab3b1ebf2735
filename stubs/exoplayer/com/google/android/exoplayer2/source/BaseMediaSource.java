package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.10's BaseMediaSource (that version isn't served, and the served 2.19 has
 * another API): a media source read from one URI through a data source. The stand-in reads no media;
 * it only opens the URI, so the duration isn't known.
 */
public abstract class BaseMediaSource implements MediaSource {
    protected final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    protected BaseMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public long open() throws IOException {
        dataSourceFactory.createDataSource().open(uri);
        return C.TIME_UNSET;
    }
}
