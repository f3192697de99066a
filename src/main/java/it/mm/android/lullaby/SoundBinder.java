/*
 * Binder returned to clients so they can reach the SoundService instance it wraps.
 */
package it.mm.android.lullaby;

import android.os.Binder;

public final class SoundBinder extends Binder {
    final SoundService service;
    
    public SoundBinder(SoundService service) { this.service = service; }
}
