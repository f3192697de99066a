/*
 * Handles the play/pause button. With a stored favorite it marks a play as pending and goes
 * through the activity's ad check; otherwise it toggles playback directly and updates the icon.
 */
package it.mm.android.lullaby;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
    private MainActivity activity;
    
    PlayPauseClickListener(MainActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(View view) {
        if (activity.settingsStore.getSoundIndex() != -1) {
            // AdClosedListener reads this flag to start playback once the ad is dismissed.
            activity.pendingPlay = true;
            activity.checkAds();
        } else {
            if (activity.soundService.togglePlay(activity.selectedTab)) { activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_pause)); } else { activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_play)); }
        }
    }
}
