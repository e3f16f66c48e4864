package app.consent;

/** Listener to be notified of form loading result. */
public interface FormLoadSuccessListener {
    /**
     * Called when the consent form has loaded.
     */
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
