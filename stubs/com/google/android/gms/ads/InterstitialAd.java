// Stand-in for the ad service's full-screen ad, so the app's code runs without the ad service and
// fetches nothing: loadAd marks the ad loaded at once and reports it; show marks it shown (no
// longer loaded) and, as if the user closed it, reports the close afterwards on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Ignores its context and ad unit ID, whereas the real InterstitialAd's loadAd throws when no ad
 * unit ID was set.
 */
public final class InterstitialAd {

    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdClosed();
            }
        });
    }
}
