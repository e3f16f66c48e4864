package result;

/**
 * The end of a sound stream.
 */
public final class SoundResult {
}
