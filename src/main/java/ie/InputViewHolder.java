/*
 * Holds the keyboard background's players and a lifecycle. The registry is what getLifecycle
 * returns, so observers tied to this holder follow whatever states are pushed into it.
 * initMediaPlayer hands the video source to the player only when both are set, and
 * preparedListener, once given to a media player, loops and starts it as soon as it is prepared.
 */
package ie;

import android.media.MediaPlayer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.parallax2.GlParallaxRenderer;

import com.bralerix.widget.VideoPlayer;

/**
 * What the input root view holds behind the keys: the background kind (parallax renderer,
 * animation or video) and the lifecycle the keyboard window moves through.
 */
public final class InputViewHolder implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public GlParallaxRenderer parallaxRenderer;
    public boolean animationEnabled;
    public String videoSource;
    public VideoPlayer videoPlayer;
    public final Listener preparedListener = new Listener();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void resumeAnimation() {
    }

    /** A released player is made again on the video source, ready to be prepared. */
    public void initMediaPlayer() {
        if (videoPlayer != null && videoSource != null) {
            videoPlayer.setSource(videoSource);
        }
    }

    /** Starts the video once it is prepared, looping. */
    public final class Listener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Looping is set before start so playback restarts at the end instead of stopping.
            mp.setLooping(true);
            mp.start();
        }
    }
}
