/*
 * A SoundEffect that uses the base constructors and adds playWithRetry. That method plays one
 * sound id at a time, stopping the previous stream, and retries a start that fails. It equals only
 * itself.
 */
package sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

public final class StreamSound extends SoundEffect {
    /**
     * Static, so the stream id and retry count are shared by every instance.
     */
    public static int streamId;
    public static int retryCount;

    public StreamSound(SoundPool soundPool, Context context, String str, AudioManager audioManager) {
        super(soundPool, context, str);
        this.audioManager = audioManager;
    }

    public StreamSound(String str) {
        super(str);
    }

    public StreamSound(SoundEffect soundEffect, Context context, SoundPool soundPool, AudioManager audioManager) {
        super(soundEffect, context, soundPool, audioManager);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StreamSound) {
            return this == obj;
        }
        return false;
    }

    // Stops the previous stream and retries playback up to two times if the sound is not ready yet.
    public final void playWithRetry(final int i) {
        if (streamId != 0) {
            this.pool.stop(streamId);
        }
        streamId = this.pool.play(i, this.volume, this.volume, 0, 0, 1.0f);
        // A stream id of 0 means play failed. The play is retried 200 ms later, at most twice in a
        // row; after two failures no more retries happen until a play succeeds.
        if (streamId == 0) {
            if (retryCount < 2) {
                retryCount++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        StreamSound.this.playWithRetry(i);
                    }
                }, 200);
            }
            return;
        }
        retryCount = 0;
    }
}
