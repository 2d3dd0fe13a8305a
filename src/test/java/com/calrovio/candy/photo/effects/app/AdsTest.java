/*
 * Checks Ads through an interstitial whose ad loads one looper turn after loadAd and closes one
 * turn after show. With the static counter reset to 1, every third back press shows the ad and
 * finishes when it closes, while other presses, or an ad not yet loaded, finish at once.
 * showInterstitial with a class starts that activity after the ad, or immediately.
 */
package com.calrovio.candy.photo.effects.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.calrovio.candy.photo.effects.activity.MainActivity;
import com.calrovio.candy.photo.effects.activity.SaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final ComponentName save = new ComponentName("com.calrovio.candy.photo.effects", SaveActivity.class.getName());

    /** The count is static, so it outlives each test's Ads. */
    @Before
    public void resetCount() throws Exception {
        setCount(1);
    }

    private static void setCount(int value) throws Exception {
        // The field is private and static, so it is reached by reflection and must keep this name.
        Field count = Ads.class.getDeclaredField("countClickIntertitial");
        count.setAccessible(true);
        count.setInt(null, value);
    }

    @Test
    public void everyThirdBackShowsTheAdAndFinishesWhenItCloses() {
        // Each round builds a new activity and Ads, but the counter carries over: rounds 1 and 2
        // finish at once, and round 3 waits for the ad to close.
        for (int back = 1; back <= 3; back++) {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            activity.onBackPressed();
            assertEquals(back < 3, activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backWithNoAdLoadedFinishesAtOnceEvenOnTheThirdCall() throws Exception {
        setCount(3);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The looper has not idled since this Ads was made, so its ad is not loaded and the third
        // call still finishes.
        new Ads(activity).showInterstitial(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showInterstitialOpensTheScreenAfterTheAdOrAtOnce() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Ads ads = new Ads(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ads.showInterstitial(SaveActivity.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(save, shadowOf(activity).getNextStartedActivity().getComponent());

        // A fresh Ads with nothing loaded starts the screen at once.
        new Ads(activity).showInterstitial(SaveActivity.class);
        assertEquals(save, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
