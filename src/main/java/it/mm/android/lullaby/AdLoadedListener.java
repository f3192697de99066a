/*
 * Once an ad has loaded, takes the ad view out of its container and adds it again, so the same
 * view is not added to that container twice.
 */
package it.mm.android.lullaby;

import com.google.android.gms.ads.AdListener;

final class AdLoadedListener extends AdListener {
    private MainActivity activity;
    
    AdLoadedListener(MainActivity activity) { this.activity = activity; }
    
    @Override
    public final void onAdLoaded() {
        this.activity.adContainer.removeView(this.activity.adView);
        this.activity.adContainer.addView(this.activity.adView);
	}
}
