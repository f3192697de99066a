/*
 * Feeds the ViewPager four ImageFragments, one for each sound, passing each the page number it
 * should show; the context argument is not used.
 */
package it.mm.android.lullaby;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One ImageFragment a sound tab; tab_position is 1 to 4.
 */
final class TabPagerAdapter extends FragmentPagerAdapter {
    TabPagerAdapter(FragmentManager fragmentManager, Context context) { super(fragmentManager); }
    
    @Override
    public final Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        // Pages 0 to 3 get 1 to 4.
        arguments.putInt("tab_position", position + 1);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
    
    @Override
    public final int getCount() { return 4; }
}
