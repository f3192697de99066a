/*
 * Runs the player screen: onCreate wires the buttons, the volume bar and both ads, then starts and
 * binds SoundService. The listener objects it builds are handed the activity and work through its
 * package-private fields and methods. soundService may only be used while serviceBound is true,
 * which onDestroy checks before it hands a running countdown to the service and unbinds. The sleep
 * timer's state lives here: timerHour and timerMinute seed the picker dialog, sleepTimer is the
 * running countdown, and formatTimer records timerMillis each time it shows the time left.
 */
package it.mm.android.lullaby;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The player screen; ServiceConnectionHandler builds its tabs and pager once SoundService is bound.
 */
public final class MainActivity extends FragmentActivity {
    boolean pendingPlay;
    SoundService soundService;
    int selectedTab;
    boolean serviceBound;
    SettingsStore settingsStore;
    ViewPager pager;
    TabPagerAdapter pagerAdapter;
    ImageButton playPauseButton;
    ImageButton favoriteButton;
    ImageButton timerButton;
    TextView timerLabel;
    TextView volumeLabel;
    ViewGroup adContainer;
    AdView adView;
    AudioManager audioManager;
    SleepTimer sleepTimer;
    /**
     * The last chosen duration, reused when the picker opens again; only resetTimer(true) puts it
     * back to 0:00.
     */
    int timerHour;
    int timerMinute;
    /**
     * Time left as last shown by formatTimer; onDestroy turns it into whole minutes for the
     * service.
     */
    long timerMillis;
    private InterstitialAd interstitial;
    private final ServiceConnectionHandler connection = new ServiceConnectionHandler(this);
    
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        settingsStore = new SettingsStore(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        playPauseButton = findViewById(R.id.playPauseButton);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        findViewById(R.id.nextButton).setOnClickListener(new NextClickListener(this));
        findViewById(R.id.previousButton).setOnClickListener(new PreviousClickListener(this));
        favoriteButton = findViewById(R.id.favoriteButton);
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        // The store gives -1 when no favorite is kept, so any other index shows the filled star.
        if (settingsStore.getSoundIndex() != -1) { favoriteButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_fav_on)); }
        timerButton = findViewById(R.id.timerButton);
        timerButton.setOnClickListener(new TimerClickListener(this));
        timerLabel = findViewById(R.id.timerLabel);
        volumeLabel = findViewById(R.id.volumeLabel);
        SeekBar volumeBar = findViewById(R.id.volumeBar);
        // The maximum is set first, so the current volume is not clamped to the SeekBar's default
        // range of 100.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        // Set after the listener is attached, so the listener sees the starting volume too; a
        // volume of 0 leaves progress unchanged and fires nothing.
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        
        adContainer = findViewById(R.id.adContainer);
        adView = new AdView(this);
        // The listener goes in before loadAd, because loadAd reports to it (the stub calls it at
        // once and would throw on a null listener).
        adView.setAdListener(new AdLoadedListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        interstitial = new InterstitialAd(this);
        interstitial.setAdListener(new AdClosedListener(this));
        interstitial.loadAd(new AdRequest.Builder().build());
        
        // Started as well as bound, so the service can finish a handed-over countdown alone.
        Intent intent = new Intent(this, SoundService.class);
        startService(intent);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
    
    @Override
    protected final void onDestroy() {
        if (serviceBound) {
            // A running countdown goes on in the service, in whole minutes.
            if (sleepTimer != null) {
                sleepTimer.cancel();
                // Integer division drops the seconds: 1:30:59 left is 5,459,000 ms, which hands
                // over 90 minutes.
                soundService.updateNotification((int) (timerMillis / 60000));
            }
            unbindService(connection);
        }
        super.onDestroy();
    }
    
    /**
     * Shows the interstitial when one is loaded, else goes on as if it had closed; then loads the
     * next one.
     */
    final void checkAds() {
        // With no ad ready, a fresh AdClosedListener runs the same follow-up a closed ad would, so
        // callers need not care which path ran.
        if (interstitial.isLoaded()) { interstitial.show(); } else { new AdClosedListener(this).onAdClosed(); }
        // A new ad is requested either way, so the next call has one ready.
        interstitial.loadAd(new AdRequest.Builder().build());
    }
    
    final void stopPlayback() {
        // togglePlay pauses only while playing, so an already paused sound is not restarted; the
        // play icon is set in both cases.
        if (soundService.isPlaying()) { soundService.togglePlay(selectedTab); }
        playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_play));
    }
    
    /**
     * clearTime false removes the countdown and label but keeps the chosen hour and minute for the
     * next dialog.
     */
    final void resetTimer(boolean clearTime) {
        if (sleepTimer != null) { sleepTimer.cancel(); }
        sleepTimer = null;
        timerLabel.setVisibility(View.GONE);
        timerLabel.setText("");
        timerButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_timer_off));
        if (clearTime) {
            timerHour = 0;
            timerMinute = 0;
        }
    }
    
    /**
     * Shows the time left as H:MM:SS and keeps it for the hand-over to the service.
     */
    final void formatTimer(long millis) {
        timerMillis = millis;
        long seconds = millis / 1000;
        // Hours are not wrapped: 5,390,000 ms is 5390 s, which shows 1:29:50.
        timerLabel.setText(String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        timerLabel.setVisibility(View.VISIBLE);
    }
    
    // Dialog 0, the only one: the sleep duration as a 24-hour time.
    @Override
    protected final Dialog onCreateDialog(int id) {
        // The picker opens at the last chosen hour and minute; true selects the 24-hour view.
        return new TimePickerDialog(this, new TimerSetListener(this), timerHour, timerMinute, true);
    }
}
