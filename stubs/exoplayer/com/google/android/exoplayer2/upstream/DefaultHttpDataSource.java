package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for ExoPlayer 2.10's DefaultHttpDataSource (that version isn't served, and the served
 * 2.19 has another API): opens an http(s) URI with the given user agent and timeouts, following
 * redirects (between http and https too when allowed), by a HEAD request, or a GET where the server
 * refuses HEAD. Any answer of 400 or above is an error.
 */
public class DefaultHttpDataSource implements DataSource {
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;
    private static final int MAX_REDIRECTS = 20;

    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;

    DefaultHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
                          boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public void open(Uri uri) throws IOException {
        int status = request(uri, "HEAD");
        if (status == HttpURLConnection.HTTP_BAD_METHOD || status == HttpURLConnection.HTTP_NOT_IMPLEMENTED) {
            status = request(uri, "GET");
        }
        if (status >= 400) {
            throw new IOException("Response code " + status + " for " + uri);
        }
    }

    private int request(Uri uri, String method) throws IOException {
        URL url = new URL(uri.toString());
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setRequestMethod(method);
                connection.setRequestProperty("User-Agent", userAgent);
                connection.setConnectTimeout(connectTimeoutMillis);
                connection.setReadTimeout(readTimeoutMillis);
                connection.setInstanceFollowRedirects(false);
                int status = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (status < 300 || status > 308 || location == null) {
                    return status;
                }
                URL next = new URL(url, location);
                if (redirects == MAX_REDIRECTS
                        || (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol()))) {
                    throw new IOException("Redirect not followed for " + uri);
                }
                url = next;
            } finally {
                connection.disconnect();
            }
        }
    }
}
