// Stand-in for the ad service's listener (not rebuilt here): the callbacks this app overrides.
package com.google.android.gms.ads;

/**
 * The real AdListener also has onAdFailedToLoad and onAdOpened, likewise empty by default.
 */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdClosed() {}
}
