/*
 * Plays the sounds and keeps a sleep countdown in a notification. togglePlay starts or pauses the
 * looping MediaPlayer of currentSound; currentPlayer creates each player lazily and onDestroy
 * releases those that exist. fadeOut lowers the volume in steps on the main-thread handler, and
 * togglePlay cancels any steps still pending. updateNotification either starts a java.util.Timer
 * that runs PauseTask once a minute or counts down by one, and it always reposts notification 1,
 * which onDestroy cancels.
 */
package it.mm.android.lullaby;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import java.util.Timer;

/**
 * Loops the selected sound (0 carillon, 1 violin, 2 piano, 3 guitar) and finishes a sleep
 * countdown handed over by MainActivity.
 */
public final class SoundService extends Service {
    /**
     * The state the user chose; in the shown code only togglePlay changes it.
     */
    boolean playing;
    int currentSound;
    MediaPlayer playerCarillon;
    MediaPlayer playerViolin;
    MediaPlayer playerPiano;
    MediaPlayer playerGuitar;
    /**
     * Minutes left on the handed-over countdown, as shown in the notification.
     */
    int timerCount;
    private boolean fadingOut;
    /**
     * Fade steps and their cancellation in togglePlay both run on the main looper, so
     * removeCallbacksAndMessages reaches every pending step.
     */
    private final Handler fadeHandler = new Handler(Looper.getMainLooper());
    private CallStateListener callStateListener;
    private Timer timer;
    
    @Override
    public final void onCreate() {
        super.onCreate();
        callStateListener = new CallStateListener(this);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
    
    @Override
    public final IBinder onBind(Intent intent) { return new SoundBinder(this); }
    
    @Override
    public final void onDestroy() {
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        if (timer != null) { timer.cancel(); }
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
        // Players never used are still null and are skipped.
        for (MediaPlayer player : new MediaPlayer[] {playerCarillon, playerViolin, playerPiano, playerGuitar}) {
            if (player != null) { player.release(); }
        }
        super.onDestroy();
    }
    
    final void selectSound(int sound) { currentSound = sound; }
    
    final boolean isPlaying() { return playing; }
    
    final boolean isFadingOut() { return fadingOut; }
    
    /**
     * Pauses the current sound when playing, else starts the given one at full volume; returns
     * the new playing state.
     */
    final boolean togglePlay(int sound) {
        fadingOut = false;
        // Pending fade steps are dropped, so a sound started right after a fade is not lowered
        // again by steps left over from it.
        fadeHandler.removeCallbacksAndMessages(null);
        if (playing) {
            // When pausing, the sound argument is ignored and the player of the current sound is
            // paused.
            currentPlayer().pause();
        } else {
            currentSound = sound;
            // Full volume is restored, since an earlier fade may have left this player at 0.
            currentPlayer().setVolume(1, 1);
            currentPlayer().start();
        }
        playing = !playing;
        return playing;
    }
    
    // Lowers the current sound's volume to 0 in ten steps over millis.
    final void fadeOut(int millis) {
        fadingOut = true;
        // The player is captured once, so a sound change during the fade still only lowers the
        // player that was fading.
        final MediaPlayer player = currentPlayer();
        for (int step = 1; step <= 10; step++) {
            final float volume = 1 - step / 10f;
            // With millis 10000, step 1 runs after 1000 ms at volume 0.9 and step 10 after 10000
            // ms at 0.
            fadeHandler.postDelayed(() -> player.setVolume(volume, volume), millis * step / 10);
        }
    }
    
    /**
     * Minutes of 0 or more start the countdown that PauseTask runs once a minute; -1 counts one
     * minute down. Either way the notification shows the sound and the minutes left.
     */
    final void updateNotification(int minutes) {
        if (minutes >= 0) {
            timerCount = minutes;
            if (timer != null) { timer.cancel(); }
            timer = new Timer();
            // The first run comes one minute after the call; cancelling the old Timer first keeps
            // a single countdown.
            timer.schedule(new PauseTask(this), 60000, 60000);
        } else {
            // A hand-over of 3 followed by two calls with -1 leaves 1 minute in the notification.
            timerCount--;
        }
        Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.btn_timer_on)
                .setContentTitle(getResources().getStringArray(R.array.label_tab)[currentSound])
                .setContentText(getString(R.string.label_minutes_left, timerCount)).build();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
    }
    
    // The looping player of currentSound, created from its raw sound on first use.
    private MediaPlayer currentPlayer() {
        // Any value other than 0, 1 or 2 falls to the guitar.
        switch (currentSound) {
            case 0: { if (playerCarillon == null) { playerCarillon = loop(R.raw.carillon); } return playerCarillon; }
            case 1: { if (playerViolin == null) { playerViolin = loop(R.raw.violin); } return playerViolin; }
            case 2: { if (playerPiano == null) { playerPiano = loop(R.raw.piano); } return playerPiano; }
            default: { if (playerGuitar == null) { playerGuitar = loop(R.raw.guitar); } return playerGuitar; }
        }
    }
    
    private MediaPlayer loop(int sound) {
        MediaPlayer player = MediaPlayer.create(this, sound);
        player.setLooping(true);
        return player;
    }
}
