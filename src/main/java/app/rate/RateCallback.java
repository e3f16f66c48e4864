/*
 * Reports the rate dialog's outcome: true only when the user is sent to the store page, false when
 * the dialog is closed or the feedback path is taken.
 */
package app.rate;

public interface RateCallback {
    void onChoice(boolean inGooglePlay);
}
