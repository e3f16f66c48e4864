/*
 * All three methods return void, so listeners can only observe the stream and cannot alter it.
 */
package soundloader;

import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import disposable.Disposable;

/**
 * Told of a sound stream's subscription (b), each sound (c) and its end (a).
 */
public interface SoundListener {
    void b(Disposable disposable);

    void c(Sound sound);

    void a();
}
