/*
 * Adapts observer callbacks to a SoundListener. Each overridden method forwards to one delegate
 * method, and the emitted model is cast to Sound before it is passed on.
 */
package app.sound;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import disposable.Disposable;
import observer.BaseObserver;
import result.SoundResult;
import soundloader.SoundListener;

public final class SoundCallback extends BaseObserver {
    public final SoundListener delegate;

    public SoundCallback(SoundListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(Disposable d) {
        delegate.b(d);
    }

    @Override
    public final void p(Object model) {
        // The cast throws ClassCastException if anything other than a Sound is emitted.
        Sound sound = (Sound) model;
        delegate.c(sound);
    }

    @Override
    public final void j(SoundResult result) {
        delegate.a();
    }
}
