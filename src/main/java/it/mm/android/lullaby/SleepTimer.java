/*
 * Counts down the sleep timer once per second and updates the activity's timer text on each tick.
 * It starts a 15-second fade-out near the end, and when the time is up it resets the timer, stops
 * playback and closes the activity.
 */
package it.mm.android.lullaby;

import android.os.CountDownTimer;

public final class SleepTimer extends CountDownTimer {
    private MainActivity activity;
    
    public SleepTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }
    
    @Override
    public final void onFinish() {
        activity.resetTimer(true);
        activity.stopPlayback();
        activity.finish();
    }
    
    @Override
    public final void onTick(long millisUntilFinished) {
        // Start fading out during the last 15 seconds
        if (!(millisUntilFinished > 15000) && !this.activity.soundService.isFadingOut()) { activity.soundService.fadeOut(15000); }
        activity.formatTimer(millisUntilFinished);
    }
}
