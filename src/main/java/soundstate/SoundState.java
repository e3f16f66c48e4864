/*
 * The values are declared in the order download, downloading, apply, applied, with ordinals 0 to
 * 3.
 */
package soundstate;

/**
 * What a keyboard sound's detail screen offers: download it, wait for the download, apply it, or
 * nothing more once it is the key sound.
 */
public enum SoundState {
    DOWNLOAD,
    DOWNLOADING,
    APPLY,
    APPLIED
}
