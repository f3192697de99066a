/*
 * Timer task run against the sound service. Each run refreshes the notification with -1, and when
 * the service's timerCount is zero it pauses every player that exists and stops the service.
 */
package it.mm.android.lullaby;

import java.util.TimerTask;

final class PauseTask extends TimerTask {
    private SoundService service;
    
    PauseTask(SoundService service) { this.service = service; }
    
    @Override
    public final void run() {
        this.service.updateNotification(-1);
        if (this.service.timerCount == 0) {
            if (this.service.playerCarillon != null) { this.service.playerCarillon.pause(); }
            if (this.service.playerViolin != null) { this.service.playerViolin.pause(); }
            if (this.service.playerPiano != null) { this.service.playerPiano.pause(); }
            if (this.service.playerGuitar != null) { this.service.playerGuitar.pause(); }
            this.service.stopSelf();
        }
    }
}
