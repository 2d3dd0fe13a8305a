/*
 * Exercises CalledClass's rate prompt from outside. RateUs shows the dialog, found under the tag
 * custom-dialog, only after three days and six launches, and each way out of the dialog leaves its
 * mark in RateMeDialogTimer and SaveActivity.rate_type. Every test starts from rate_type 0 and one
 * launched MainActivity; rate opens the dialog through showRateMe, sets the stars and taps the
 * rate button.
 */
package com.calrovio.candy.photo.effects.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;

import com.calrovio.candy.photo.effects.R;
import com.calrovio.candy.photo.effects.activity.MainActivity;
import com.calrovio.candy.photo.effects.activity.SaveActivity;
import com.calrovio.candy.photo.effects.customlibs.rateme.RateMeDialogTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The timer's package is instrumented, so that its clock is the one ShadowSystemClock moves. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.calrovio.candy.photo.effects.customlibs.rateme")
public class CalledClassTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // Static, so it is reset before each test.
        SaveActivity.rate_type = 0;
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private DialogFragment dialog(Activity activity) {
        // Idles so that the pending fragment transaction commits before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    private void rate(int stars) {
        CalledClass.showRateMe(activity);
        DialogFragment dialog = dialog(activity);
        ((RatingBar) dialog.getDialog().findViewById(R.id.rating)).setRating(stars);
        dialog.getDialog().findViewById(R.id.rate).performClick();
    }

    @Test
    public void rateUsWaitsForThreeDaysAndSixLaunches() {
        assertNull(dialog(activity));
        // Setup already counted launch 1; these calls bring the count to 4 without new activities.
        for (int launch = 2; launch <= 4; launch++) {
            RateMeDialogTimer.onStart(activity);
        }
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        // Launch 5 is still short of six; launch 6 finally shows the dialog.
        assertNull(dialog(Robolectric.setupActivity(MainActivity.class)));
        assertNotNull(dialog(Robolectric.setupActivity(MainActivity.class)));
        // Three days have passed, fewer than four, so this is false although six launches are
        // reached.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 4, 6));
    }

    @Test
    public void crossDismissesAndSetsRateType() {
        CalledClass.showRateMe(activity);
        dialog(activity).getDialog().findViewById(R.id.close).performClick();
        assertNull(dialog(activity));
        // The cross leaves rate_type at -1.
        assertEquals(-1, SaveActivity.rate_type);
    }

    @Test
    public void highRatingOpensTheStoreAndEndsThePrompt() {
        rate(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.calrovio.candy.photo.effects", store.getDataString());
        // A high rating marks the app rated but leaves rate_type at 0.
        assertTrue(RateMeDialogTimer.wasRated(activity));
        assertNull(dialog(activity));
        assertEquals(0, SaveActivity.rate_type);
    }

    @Test
    public void lowRatingAsksForFeedback() {
        rate(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(dialog(activity));
        assertEquals("mailto:feedback@mail.example", shadowOf(activity).getNextStartedActivity().getDataString());
        // With 0 days and 0 launches, only the opt-out flag can make this false.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
        assertEquals(0, SaveActivity.rate_type);

        rate(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(dialog(activity));
        // Declining sends no mail and, unlike the positive answer, lifts the opt-out and sets
        // rate_type to -1.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 0, 0));
        assertEquals(-1, SaveActivity.rate_type);
    }
}
