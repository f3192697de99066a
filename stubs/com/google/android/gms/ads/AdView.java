// Stand-in for the ad service's banner (not rebuilt here): a plain grey box with the word "Ad";
// every load succeeds at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
    }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    /**
     * Ignores the request and reports success on the caller's thread; the real AdView loads
     * asynchronously, can report onAdFailedToLoad, and needs an ad size and ad unit id set first.
     */
    public void loadAd(AdRequest request) { listener.onAdLoaded(); }
}
