package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Stand-in for ExoPlayer 2.10's DefaultDataSourceFactory (that version isn't served, and the served
 * 2.19 has another API): its data sources open http(s) URIs through the given base factory, and
 * file, content and android.resource URIs through the content resolver.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, TransferListener listener,
                                    DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return uri -> {
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                baseDataSourceFactory.createDataSource().open(uri);
                return;
            }
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException(String.valueOf(uri));
            }
            in.close();
        };
    }
}
