/*
 * Reacts to action bar tab selection. It clears any pending play and runs the ad check, stops
 * current playback by clicking the play/pause button, updates the favorite icon for the new tab,
 * then moves the pager and tells the service which sound is selected.
 */
package it.mm.android.lullaby;

import android.app.ActionBar;
import android.app.FragmentTransaction;

final class TabSelectListener implements ActionBar.TabListener {
    private ServiceConnectionHandler connection;
    
    TabSelectListener(ServiceConnectionHandler connection) { this.connection = connection; }
    
    @Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        this.connection.activity.pendingPlay = false;
        this.connection.activity.checkAds();
        
        // The click goes through PlayPauseClickListener, so when a favorite is stored it sets
        // pendingPlay again and reruns the ad check instead of toggling directly.
        if (this.connection.activity.soundService.isPlaying()) { this.connection.activity.playPauseButton.performClick(); }
        if (this.connection.activity.settingsStore.getSoundIndex() == tab.getPosition()) {
            this.connection.activity.favoriteButton.setImageDrawable(this.connection.activity.getResources().getDrawable(R.drawable.btn_fav_on));
        } else { this.connection.activity.favoriteButton.setImageDrawable(this.connection.activity.getResources().getDrawable(R.drawable.btn_fav_off)); }
        
        int position = tab.getPosition();
        this.connection.activity.pager.setCurrentItem(position);
        // selectedTab is set before selectSound, so later toggles play the new tab's sound.
        this.connection.activity.selectedTab = position;
        this.connection.activity.soundService.selectSound(this.connection.activity.selectedTab);
    }
    
    @Override
    public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}
    
    @Override
    public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {}
}
