/*
 * Passed to DialogButtonCallback to name the button that triggered it.
 */
package dialog;

/**
 * Which button of a CustomDialog was pressed.
 */
public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
