package it.mm.android.lullaby;

import android.app.ActionBar;

/**
 * Page-change callback that drives the action bar tabs.
 */
final class ActionBarPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    private ActionBar actionBar;
    
    ActionBarPageListener(ServiceConnectionHandler connection, ActionBar actionBar) { this.actionBar = actionBar; }
    
    // Keeps the selected action bar tab in sync with the pager page
    @Override
    public final void onPageSelected(int position) { actionBar.setSelectedNavigationItem(position); }
}
