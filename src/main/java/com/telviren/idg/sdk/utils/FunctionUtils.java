/*
 * Static helpers for API-level checks, a one-second click guard, error logging, date formatting
 * and empty-string tests.
 */
package com.telviren.idg.sdk.utils;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FunctionUtils {
    /**
     * Shared by every caller of checkDoubleClick, so one accepted click blocks clicks anywhere for
     * a second.
     */
    public static long mLastClickTime = 0;

    public static boolean isGreaterOrEqualLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isGreaterOrEqualNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isGreaterOrEqualOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * True when called again within a second of the last accepted click.
     */
    public static boolean checkDoubleClick() {
        // elapsedRealtime keeps counting regardless of wall-clock changes. Rejected clicks do not
        // move the mark: accepted at 5000 ms, a tap at 5600 returns true, and one at 6100 returns
        // false and sets the mark to 6100.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    public static void handleException(String where, Exception ex) {
        Log.e("IDG_SDK", where, ex);
    }

    public static String dateToStringFullDateTime(Date date) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        // The default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public static boolean isNullOrEmpty(String value) {
        // Whitespace-only text counts as non-empty.
        return value == null || value.isEmpty();
    }
}
