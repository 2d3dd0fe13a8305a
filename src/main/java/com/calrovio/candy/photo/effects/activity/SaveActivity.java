/*
 * Only the static rate_type, which tests reset and read after the rate prompt.
 */
package com.calrovio.candy.photo.effects.activity;

import android.app.Activity;

public class SaveActivity extends Activity {
    public static int rate_type;
}
