/*
 * Playback contract that can reset and report the current position.
 */
package app.playback;

public interface PlaybackController {
    void reset();

    int currentPosition();
}
