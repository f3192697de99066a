/*
 * Moves the pager back by one page from its current item when the button is clicked.
 */
package it.mm.android.lullaby;

import android.view.View;

final class PreviousClickListener implements View.OnClickListener {
    private MainActivity activity;
    
    PreviousClickListener(MainActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(View view) { activity.pager.setCurrentItem(activity.pager.getCurrentItem() - 1); }
}
