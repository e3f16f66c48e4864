/*
 * Four mutually exclusive states; exactly one applies at a time.
 */
package emoticon;

/**
 * What an emoticon pack's detail screen shows: its text faces, an error, nothing, or a spinner.
 */
public enum EmoticonState {
    CONTENT,
    ERROR,
    EMPTY,
    LOADING
}
