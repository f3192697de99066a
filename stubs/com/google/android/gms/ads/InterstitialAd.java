// Stand-in for the ad service's full-screen ad (not rebuilt here): every load succeeds at once,
// and show closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    /**
     * No ad unit id is checked here; the real InterstitialAd throws when loadAd comes before
     * setAdUnitId.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() { return loaded; }

    /**
     * The real show opens a full-screen ad and calls onAdOpened, and it reports onAdClosed only
     * when the user dismisses the ad.
     */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
