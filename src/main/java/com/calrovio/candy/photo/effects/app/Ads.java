/*
 * Holds one AdMob interstitial per instance, loads it when constructed and reloads it after each
 * close, and ties showing it to navigation. The showInterstitial overloads either show a ready ad
 * and run the navigation step once it is closed, or run that step at once when no ad is ready. The
 * navigation step is finishing the activity or starting another one. A counter shared by all
 * instances throttles only the Context overload; the Class and Intent overloads show a loaded ad
 * on every call.
 */
package com.calrovio.candy.photo.effects.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    private Context mContext;
    /**
     * Static, so calls from every Ads instance add to one count. It starts at 1 and returns to 1
     * after each show from the Context, Class or Intent overloads.
     */
    private static int countClickIntertitial = 1;
    private int MaxIntertitial = 4;
    private InterstitialAd mmInterstitialAd;




    public Ads(@NonNull Context context) {
        mContext = context;

        // The decoded bytes become the ad unit id.
        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi05OTUxNDM3NTg3MDkzMDQ4LzY1ODcxNDI1NDM=", Base64.DEFAULT);
        mmInterstitialAd = new InterstitialAd(context);
        mmInterstitialAd.setAdUnitId(new String(data));
        // The first request starts right away, so an ad may already be ready by the first show
        // call.
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());


    }

    public void showInterstitial(Context context) {
        countClickIntertitial ++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            // Starting from 1, the first two calls raise the count to 2 and 3 and only finish the
            // activity. The third call reaches 4 and shows the ad. Calls made while no ad is
            // loaded still raise the count, so the next call that finds an ad loaded shows it.
            if (countClickIntertitial >= MaxIntertitial) {
                showWithCloseAction(context);
                countClickIntertitial = 1;
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } else {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Shows a ready ad with no follow-up action and reloads it after the close. It raises the
     * shared count but neither checks nor resets it, and it does nothing when no ad is loaded.
     */
    public void showInterstitialEditor() {
        countClickIntertitial ++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            mmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mmInterstitialAd.show();
        }

    }

    public void showInterstitial(Class<?> activityClass) {
        countClickIntertitial ++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {

            showWithCloseAction(activityClass);
            countClickIntertitial = 1;

        } else {
            // Without a loaded ad the next screen starts at once, so a failed load never holds up
            // navigation.
            mContext.startActivity(new Intent(mContext, activityClass));
        }
    }

    public void showInterstitial(Intent intent) {
        countClickIntertitial ++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {

            showWithCloseAction(intent);
            countClickIntertitial = 1;

        } else {
            mContext.startActivity(intent);
        }
    }



    /**
     * Shows and reloads a ready ad; when none is loaded nothing happens.
     */
    public void selfInterstitial(Intent intent) {
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            showAndReload();
        }
    }


    private void showAndReload() {
        // Each show replaces the ad listener, so only the close action from the latest call runs.
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mmInterstitialAd.show();
    }

    private void showWithCloseAction(@NonNull final Context context) {

        // Finishing is deferred to onAdClosed, so the activity stays beneath the ad until the user
        // dismisses it.
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mmInterstitialAd.show();

    }

    private void showWithCloseAction(final Class<?> activityClass) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                // A new ad is requested before the next screen starts, so it can load while that
                // screen is in use.
                mContext.startActivity(new Intent(mContext, activityClass));
            }
        });
        mmInterstitialAd.show();
    }

    private void showWithCloseAction(final Intent intent) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mmInterstitialAd.show();
    }



}
