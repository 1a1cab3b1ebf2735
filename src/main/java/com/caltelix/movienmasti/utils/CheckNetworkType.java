package com.caltelix.movienmasti.utils;

import android.content.Context;

/**
 * The connection check of the players and the channel lists.
 */
public class CheckNetworkType {
    /** The screen that made the last check; the live TV player sets it. */
    public static String flagForFragment = "";

    private final Context context;

    public CheckNetworkType(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        return NetworkUtil.isConnected(context);
    }
}
