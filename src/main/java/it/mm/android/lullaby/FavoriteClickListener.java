/*
 * Toggles the selected tab as the stored favorite sound. Tapping on the current favorite clears it
 * to -1 and shows the off icon; on any other tab, that tab becomes the favorite, the icon turns on
 * and a short toast confirms it.
 */
package it.mm.android.lullaby;

import android.view.View;
import android.widget.Toast;

final class FavoriteClickListener implements View.OnClickListener {
    private MainActivity activity;
    
    FavoriteClickListener(MainActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(View view) {
        if (activity.settingsStore.getSoundIndex() == activity.selectedTab) {
            activity.settingsStore.setSoundIndex(-1);
            activity.favoriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_fav_off));
        } else {
            activity.settingsStore.setSoundIndex(activity.selectedTab);
            activity.favoriteButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.btn_fav_on));
            Toast.makeText(activity.getApplicationContext(), R.string.label_set_favorite, Toast.LENGTH_SHORT).show();
        }
    }
}
