/*
 * Moves the pager forward by one page from its current item when the button is clicked.
 */
package it.mm.android.lullaby;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
    private MainActivity activity;
    
    NextClickListener(MainActivity activity) { this.activity = activity; }
    
    @Override
    public final void onClick(View view) { activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1); }
}
