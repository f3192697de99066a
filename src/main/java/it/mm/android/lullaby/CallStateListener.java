/*
 * Pauses the service's players when a call starts ringing and, when the phone goes back to idle,
 * restarts only the player for the current sound, as long as the service still reports that it is
 * playing. The service's playing flag and currentSound index are only read here, so playback
 * resumes on the sound it had before the call.
 */
package it.mm.android.lullaby;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateListener extends PhoneStateListener {
    private SoundService service;
    
    CallStateListener(SoundService service) { this.service = service; }
    
    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        // Off-hook matches neither branch, so players paused while the phone rang stay paused
        // through the call until the state becomes idle.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            if (this.service.playing) {
                if (this.service.playerCarillon != null) { this.service.playerCarillon.pause(); }
                if (this.service.playerViolin != null) { this.service.playerViolin.pause(); }
                if (this.service.playerPiano != null) { this.service.playerPiano.pause(); }
                if (this.service.playerGuitar != null) { this.service.playerGuitar.pause(); }
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (this.service.playing) {
                // Indexes 0 to 3 map to carillon, violin, piano and guitar; any other index
                // resumes nothing.
                switch (this.service.currentSound) {
                    case 0: { if (this.service.playerCarillon != null) { this.service.playerCarillon.start(); } break; }
                    case 1: { if (this.service.playerViolin != null) { this.service.playerViolin.start(); } break; }
                    case 2: { if (this.service.playerPiano != null) { this.service.playerPiano.start(); } break; }
                    case 3: { if (this.service.playerGuitar != null) { this.service.playerGuitar.start(); } break; }
                }
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
