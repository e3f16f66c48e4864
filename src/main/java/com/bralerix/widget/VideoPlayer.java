/*
 * A ScalableVideoView whose player can be read out and replaced by a new MediaPlayer opened on a
 * file path.
 */
package com.bralerix.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.yqritc.scalablevideoview.ScalableVideoView;

/**
 * The video background of a theme.
 */
public final class VideoPlayer extends ScalableVideoView {

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /** Opens the video file in a new player, which the caller then prepares. */
    public void setSource(String path) {
        // A failed setDataSource releases the new player and leaves the field null, so callers
        // check getMediaPlayer for null before preparing it.
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(path);
        } catch (java.io.IOException e) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
