package com.caltelix.movienmasti.audio;

import android.app.Activity;
import android.content.Intent;

import com.caltelix.movienmasti.R;

/**
 * Shares a song from its menu: the song's title with the app's name and store listing, through
 * the apps that can send text.
 */
public class Share {
    private Activity context;

    public Share(Activity context) {
        this.context = context;
    }

    public void share(String title) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        sendIntent.putExtra(Intent.EXTRA_TEXT, title + " " + context.getString(R.string.app_name)
                + "\nAvailable at https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(sendIntent, "Share link!"));
    }
}
