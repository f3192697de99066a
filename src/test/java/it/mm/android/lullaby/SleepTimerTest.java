/*
 * Drives the sleep timer through its picker dialog and the main looper's clock. A time of 0:00
 * starts nothing, while 1:30 shows 1:30:00 and counts down on the looper. A second press of the
 * timer button cancels the countdown, and an ended countdown fades the sound, pauses it and
 * finishes the activity. A countdown still running when the activity is destroyed passes to the
 * service as whole minutes in a notification; the test calls PauseTask directly instead of waiting
 * on java.util.Timer.
 */
package it.mm.android.lullaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

public class SleepTimerTest extends HostTest {
    /**
     * Presses the timer button, sets the picker and confirms, just as a user would.
     */
    private void setTimer(int hour, int minute) {
        activity.timerButton.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
    
    @Test
    public void setShowsTheCountdown() {
        // A zero duration leaves no countdown and keeps the label hidden.
        setTimer(0, 0);
        assertNull(activity.sleepTimer);
        assertEquals(View.GONE, activity.timerLabel.getVisibility());
        setTimer(1, 30);
        assertEquals("1:30:00", activity.timerLabel.getText().toString());
        assertEquals(View.VISIBLE, activity.timerLabel.getVisibility());
        assertEquals(R.drawable.btn_timer_on, drawable(activity.timerButton));
        // Ten seconds of main-looper time take 1:30:00 down to 1:29:50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("1:29:50", activity.timerLabel.getText().toString());
    }
    
    @Test
    public void cancelStopsTheCountdown() {
        setTimer(0, 5);
        // A second press while counting cancels the countdown.
        activity.timerButton.performClick();
        assertNull(activity.sleepTimer);
        assertEquals(View.GONE, activity.timerLabel.getVisibility());
        assertEquals(R.drawable.btn_timer_off, drawable(activity.timerButton));
        // Six minutes pass the five that were set, yet the activity does not finish, so nothing is
        // left scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertFalse(activity.isFinishing());
    }
    
    @Test
    public void expiryFadesPausesAndFinishes() {
        activity.playPauseButton.performClick();
        setTimer(0, 1);
        // With a one-minute timer there is no fade yet at 44 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44));
        assertFalse(service.isFadingOut());
        // By 54 s the fade has begun and the carillon's volume is below full.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(service.isFadingOut());
        assertTrue(shadowOf(service.playerCarillon).getLeftVolume() < 1);
        // By 61 s the countdown is over: the carillon is paused, the button shows play and the
        // activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(service.playerCarillon.isPlaying());
        assertEquals(R.drawable.btn_play, drawable(activity.playPauseButton));
        assertTrue(activity.isFinishing());
    }
    
    @Test
    public void serviceFinishesAHandedOverCountdown() {
        activity.playPauseButton.performClick();
        setTimer(0, 3);
        // Destroying the activity hands the three minutes left to the service.
        controller.destroy();
        assertEquals("3 min left", notificationText());
        // Each direct run stands for one minute of the service's Timer: 3, then 2, then 1.
        new PauseTask(service).run();
        new PauseTask(service).run();
        assertEquals("1 min left", notificationText());
        assertTrue(service.playerCarillon.isPlaying());
        // The third run reaches zero, pauses the sound and stops the service.
        new PauseTask(service).run();
        assertFalse(service.playerCarillon.isPlaying());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // onDestroy is called by hand here, and it removes notification 1.
        service.onDestroy();
        assertNull(notificationManager().getNotification(1));
    }
    
    private ShadowNotificationManager notificationManager() {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }
    
    private String notificationText() {
        Notification notification = notificationManager().getNotification(1);
        // The title comes from label_tab at the current sound, 0 here.
        assertEquals("Carillon", notification.extras.getString(Notification.EXTRA_TITLE));
        return notification.extras.getString(Notification.EXTRA_TEXT);
    }
}
