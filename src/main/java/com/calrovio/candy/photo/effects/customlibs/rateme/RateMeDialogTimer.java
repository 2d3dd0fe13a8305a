/*
 * Keeps rate-prompt state in the private preferences file rate_me. onStart stamps the install time
 * once and counts each call as a launch, shouldShowRateDialog weighs both against the opt-out
 * flag, and setRated marks the app rated and opted out together.
 */
package com.calrovio.candy.photo.effects.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

/**
 * Counts launches and days since install, and remembers whether the user rated or opted out.
 */
public class RateMeDialogTimer {
    private static final String INSTALL_DATE = "install_date";
    private static final String LAUNCH_TIMES = "launch_times";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("rate_me", Context.MODE_PRIVATE);
    }

    public static void onStart(Context context) {
        SharedPreferences preferences = preferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Set only on the first call, so later launches keep the original time.
        if (!preferences.contains(INSTALL_DATE)) {
            editor.putLong(INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(LAUNCH_TIMES, preferences.getInt(LAUNCH_TIMES, 0) + 1).apply();
    }

    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences preferences = preferences(context);
        long now = System.currentTimeMillis();
        // With no install date it uses now, a gap of 0 that passes only when installDays is 0 or
        // less; an install 2 days ago with installDays 3 gives false.
        return !preferences.getBoolean(OPT_OUT, false)
                && now - preferences.getLong(INSTALL_DATE, now) >= installDays * DateUtils.DAY_IN_MILLIS
                && preferences.getInt(LAUNCH_TIMES, 0) >= launchTimes;
    }

    public static boolean wasRated(Context context) {
        return preferences(context).getBoolean(RATED, false);
    }

    public static void setOptOut(Context context, boolean optOut) {
        preferences(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    static void setRated(Context context) {
        preferences(context).edit().putBoolean(RATED, true).putBoolean(OPT_OUT, true).apply();
    }
}
