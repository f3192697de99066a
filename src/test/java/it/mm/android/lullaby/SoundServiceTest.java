/*
 * Checks SoundService as driven from the screen: play and pause on the looping carillon and the
 * button icon that follows them. With a favorite stored, a play goes through the interstitial; the
 * stub closes it at once, so the piano is already playing. Switching tabs pauses the current
 * sound, moves the service to the new one and updates the favorite icon. Incoming calls are
 * checked through the shadow telephony manager: off-hook leaves the sound playing, ringing pauses
 * the player while isPlaying stays true, and idle resumes it.
 */
package it.mm.android.lullaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import org.junit.Test;

public class SoundServiceTest extends HostTest {
    @Test
    public void playAndPause() {
        // On tab 0 the first click lazily creates and starts the carillon player.
        activity.playPauseButton.performClick();
        assertTrue(service.playerCarillon.isPlaying());
        assertTrue(service.playerCarillon.isLooping());
        assertEquals(R.drawable.btn_pause, drawable(activity.playPauseButton));
        activity.playPauseButton.performClick();
        assertFalse(service.playerCarillon.isPlaying());
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.btn_play, drawable(activity.playPauseButton));
    }
    
    @Test
    public void playWithFavoriteStartsAfterTheInterstitial() {
        activity.getActionBar().setSelectedNavigationItem(2);
        activity.favoriteButton.performClick();
        activity.playPauseButton.performClick();
        // pendingPlay shows the play went through the ad path rather than starting straight away.
        assertTrue(activity.pendingPlay);
        assertTrue(service.playerPiano.isPlaying());
        assertEquals(R.drawable.btn_pause, drawable(activity.playPauseButton));
    }
    
    @Test
    public void switchingTabsPausesAndFollows() {
        activity.getActionBar().setSelectedNavigationItem(1);
        activity.favoriteButton.performClick();
        activity.getActionBar().setSelectedNavigationItem(0);
        // The favorite star follows the selected tab; tab 0 is not the favorite.
        assertEquals(R.drawable.btn_fav_off, drawable(activity.favoriteButton));
        activity.playPauseButton.performClick();
        assertTrue(service.playerCarillon.isPlaying());
        // Switching tabs pauses what was playing instead of moving it to the new sound.
        activity.getActionBar().setSelectedNavigationItem(1);
        assertFalse(service.playerCarillon.isPlaying());
        assertFalse(service.isPlaying());
        assertEquals(1, service.currentSound);
        assertEquals(R.drawable.btn_fav_on, drawable(activity.favoriteButton));
    }
    
    @Test
    public void ringingPausesAndIdleResumes() {
        activity.getActionBar().setSelectedNavigationItem(3);
        activity.playPauseButton.performClick();
        TelephonyManager telephony = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
        // Off-hook alone leaves the sound playing.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(service.playerGuitar.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(service.playerGuitar.isPlaying());
        assertTrue(service.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(service.playerGuitar.isPlaying());
    }
}
