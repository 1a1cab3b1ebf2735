package com.caltelix.movienmasti.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the server's date and time ("yyyy-MM-dd HH:mm:ss") into the date shown to the user, for
 * example "2024-03-05 14:00:00" into "05 Mar 2024". A text in another form is shown as it came.
 */
public class FormatDate {

    public String changeDateFormat(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
