/*
 * Applies each seek bar change to the music stream volume and shows the value in the volume label.
 * Progress is passed as the raw stream index, so the bar's range has to match the stream's volume
 * range.
 */
package it.mm.android.lullaby;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private MainActivity activity;
    
    VolumeSeekListener(MainActivity activity) { this.activity = activity; }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs whether or not the change came from the user; flag 0 sets the volume without
        // showing system volume UI.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        activity.volumeLabel.setText(String.valueOf(progress));
    }
    
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}
    
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
