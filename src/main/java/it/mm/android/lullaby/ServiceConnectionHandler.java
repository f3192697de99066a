/*
 * Builds the activity's tabbed pager UI once the sound service is bound, because the tab listener
 * calls into the service. On connection it stores the service from the binder, puts the action bar
 * in tab mode, wires up the pager with its adapter, transformer and page listener, adds four tabs,
 * and selects the stored favorite tab if one is set. On disconnection it clears the bound flag and
 * the service reference.
 */
package it.mm.android.lullaby;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceConnectionHandler implements ServiceConnection {
    final MainActivity activity;
    
    ServiceConnectionHandler(MainActivity activity) { this.activity = activity; }
    
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.activity.serviceBound = true;
        // The binder must be a SoundBinder, or this cast throws ClassCastException.
        this.activity.soundService = ((SoundBinder) service).service;
        
        final ActionBar actionBar = this.activity.getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setTitle(this.activity.getResources().getText(R.string.app_name));
        this.activity.pagerAdapter = new TabPagerAdapter(this.activity.getSupportFragmentManager(), this.activity.getApplicationContext());
        this.activity.pager = this.activity.findViewById(R.id.pager);
        this.activity.pager.setPageTransformer(true, new DepthPageTransformer());
        
        this.activity.pager.setAdapter(this.activity.pagerAdapter);
        // Swiping the pager selects the matching tab, and TabSelectListener moves the pager when a
        // tab is selected, so the two stay in step.
        this.activity.pager.setOnPageChangeListener(new ActionBarPageListener(this, actionBar));
        
        TabSelectListener tabListener = new TabSelectListener(this);
        // Order must match the sound indexes 0 to 3 used by SoundService players.
        int[] icons = {R.drawable.btn_carillon, R.drawable.btn_violin, R.drawable.btn_piano, R.drawable.btn_guitar};
        for(int i=0; i<icons.length; i++) {
            ActionBar.Tab tab = actionBar.newTab().setIcon(icons[i]).setTabListener(tabListener);
            actionBar.addTab(tab);
        }
        // A stored index of -1 means no favorite, and the tab selection is left as it is.
        if(this.activity.settingsStore.getSoundIndex() != -1) { actionBar.setSelectedNavigationItem(this.activity.settingsStore.getSoundIndex()); }
    }
    
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.activity.serviceBound = false;
        this.activity.soundService = null;
    }
}
