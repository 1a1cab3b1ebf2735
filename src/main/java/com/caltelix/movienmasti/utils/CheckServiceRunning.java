package com.caltelix.movienmasti.utils;

import android.content.Context;

/**
 * Kept by the video players beside their connection check. They only create it.
 */
public class CheckServiceRunning {
    private final Context context;

    public CheckServiceRunning(Context context) {
        this.context = context;
    }
}
