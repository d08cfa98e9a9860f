/*
 * Stateless static helpers: a null-or-empty test, a connectivity check, a media-type clamp and
 * whole-year age.
 */
package com.lanrevik.moviebrowser.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Calendar;
import java.util.Date;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network, as with no connection, counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Media type code: 0 movie, 1 tv, anything else person (2).
     */
    public static int getMediaType(int mediaType) {
        // Example: 0 and 1 pass through, while 2, -1 or 7 all become 2.
        return mediaType == 0 || mediaType == 1 ? mediaType : 2;
    }

    /**
     * Age in whole years at the given date.
     */
    public static int getAge(Date birthday, Date now) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        // Year difference minus one if the birthday hasn't come yet in the final year: born on day
        // 15, checked on day 14 of that month 30 years later gives 29; on day 15 it is 30.
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
