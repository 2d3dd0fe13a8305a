// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what app/Ads calls.
// No network: an ad loads on the main looper's next turn, and a shown ad closes on the one after.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * This stub ignores the id, unlike the SDK, whose loadAd fails if no ad unit id was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            handler.post(() -> listener.onAdClosed());
        }
    }
}
