/*
 * When an ad closes after a play was requested, toggles playback of the selected tab through the
 * bound service and sets the play/pause icon to match the new state.
 */
package it.mm.android.lullaby;

import com.google.android.gms.ads.AdListener;

final class AdClosedListener extends AdListener {
    private MainActivity activity;
    
    AdClosedListener(MainActivity activity) { this.activity = activity; }
    
    @Override
    public final void onAdClosed() {
        if(activity.pendingPlay) { if (activity.soundService.togglePlay(activity.selectedTab)) { activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_pause)); } else { activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_play)); } }
    }
}
