/*
 * Checks the player screen against a real SoundService: the action bar title and four tab icons,
 * the first page and its background, and the banner being placed in its container. Other tests
 * show that the pager, the tabs and the next and previous buttons keep the same selection, and
 * that the service's sound follows it. A favorite is stored, survives a destroy and relaunch, and
 * a second click clears it back to -1. The volume bar writes the music stream volume and its
 * label.
 */
package it.mm.android.lullaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.ActionBar;
import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends HostTest {
    @Test
    public void start() {
        ActionBar actionBar = activity.getActionBar();
        // Only logs the starting state; nothing is checked here.
        System.out.println("Title: " + actionBar.getTitle() + "; tabs: " + actionBar.getTabCount() + "; selected tab: "
                + actionBar.getSelectedNavigationIndex() + "; page label: " + pageLabel(activity.pager.getCurrentItem()));
        assertEquals("Lullaby", actionBar.getTitle());
        int[] icons = {R.drawable.btn_carillon, R.drawable.btn_violin, R.drawable.btn_piano, R.drawable.btn_guitar};
        assertEquals(4, actionBar.getTabCount());
        // Icons follow the sound numbering 0 carillon to 3 guitar.
        for (int i = 0; i < 4; i++) { assertEquals(icons[i], resource(actionBar.getTabAt(i).getIcon())); }
        assertEquals(0, actionBar.getSelectedNavigationIndex());
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals("Carillon", pageLabel(0));
        assertEquals(R.drawable.sfondo_1, drawable((ImageView) page(0).findViewById(R.id.imgSfondo)));
        // The stub banner loads at once, so it is already the first child of the container.
        assertSame(activity.adView, activity.adContainer.getChildAt(0));
    }
    
    @Test
    public void pagesAndTabsFollowEachOther() {
        activity.pager.setCurrentItem(2);
        // Moving the pager also selects the tab and sets the service's current sound.
        assertEquals(2, activity.getActionBar().getSelectedNavigationIndex());
        assertEquals(2, service.currentSound);
        // Next moves from 2 to 3.
        activity.findViewById(R.id.nextButton).performClick();
        assertEquals(3, activity.getActionBar().getSelectedNavigationIndex());
        assertEquals("Guitar", pageLabel(3));
        activity.findViewById(R.id.previousButton).performClick();
        assertEquals(2, activity.pager.getCurrentItem());
        assertEquals(2, activity.selectedTab);
    }
    
    @Test
    public void favoriteIsStoredSelectedAtStartAndCleared() {
        activity.getActionBar().setSelectedNavigationItem(1);
        activity.favoriteButton.performClick();
        assertEquals(1, activity.settingsStore.getSoundIndex());
        assertEquals(R.drawable.btn_fav_on, drawable(activity.favoriteButton));
        assertEquals(activity.getString(R.string.label_set_favorite), ShadowToast.getTextOfLatestToast());
        
        // Destroy and launch act as a restart; the settings store keeps the favorite, so tab 1
        // opens first.
        controller.destroy();
        launch();
        assertEquals(1, activity.getActionBar().getSelectedNavigationIndex());
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals(R.drawable.btn_fav_on, drawable(activity.favoriteButton));
        // A second click on the same tab removes the favorite.
        activity.favoriteButton.performClick();
        assertEquals(-1, activity.settingsStore.getSoundIndex());
        assertEquals(R.drawable.btn_fav_off, drawable(activity.favoriteButton));
    }
    
    @Test
    public void volumeBarSetsMusicVolume() {
        ((SeekBar) activity.findViewById(R.id.volumeBar)).setProgress(3);
        assertEquals(3, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("3", ((TextView) activity.findViewById(R.id.volumeLabel)).getText().toString());
    }
}
