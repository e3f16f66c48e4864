/*
 * Declares the consent form type, with a nested callback fired when the form is dismissed.
 */
package app.consent;

public interface ConsentForm {
    interface DismissListener {
        void onDismissed();
    }
}
