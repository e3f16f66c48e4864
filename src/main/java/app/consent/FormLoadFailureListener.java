package app.consent;

/**
 * Receives the error when a consent form fails to load.
 */
public interface FormLoadFailureListener {
    /**
     * Called when the consent form fails to load.
     */
    void onConsentFormLoadFailure(FormError formError);
}
