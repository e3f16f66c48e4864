/*
 * Asks the Graph API whether automatic event setup is enabled for this device's advertiser ID and
 * stores the answer in AutoSetupManager's shared cached settings. The request is sent only when
 * the AutoSetupManager feature flag is on, fetched app settings have codeless events enabled, and
 * an advertiser ID is available; otherwise nothing is fetched. The timestamp given at construction
 * is saved with the result. The shared isRunning flag is cleared when the body finishes without
 * throwing.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import org.json.JSONObject;

public final class AutoSetupTask implements Runnable {

    /**
     * Time written into the saved settings next to the fetched flag; run never reads a clock
     * itself.
     */
    public final long timestamp;

    public AutoSetupTask(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void run() {
        long timestamp = this.timestamp;
        // When CrashShieldHandler reports AutoSetupManager as crashing, the whole task is skipped,
        // including clearing isRunning.
        if (!CrashShieldHandler.isObjectCrashing(AutoSetupManager.class)) {
            try {
                if (AutoSetupManager.featureFlag.isEnabled()) {
                    FetchedAppSettings appSettings =
                            FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
                    // Continues only when app settings exist and codeless events are enabled.
                    if (appSettings != null && appSettings.getCodelessEventsEnabled()) {
                        Context applicationContext = FacebookSdk.getApplicationContext();
                        AttributionIdentifiers identifiers =
                                AttributionIdentifiers.Companion.getAttributionIdentifiers(applicationContext);
                        // Null when either the identifiers or their advertiser ID are missing, and
                        // a null ID means no request is made.
                        String advertiserId = (identifiers == null || identifiers.getAndroidAdvertiserId() == null) ? null : identifiers.getAndroidAdvertiserId();
                        if (advertiserId != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("advertiser_id", advertiserId);
                            bundle.putString("fields", "auto_event_setup_enabled");
                            // Builds a request for the app node asking only for
                            // auto_event_setup_enabled for this advertiser ID; executeAndWait then
                            // blocks the calling thread until the response arrives.
                            GraphRequest request = GraphRequest.Companion.newGraphPathRequest(null, "app", null);
                            request.setParameters(bundle);
                            JSONObject result = request.executeAndWait().getJSONObject();
                            // A null JSON body leaves the cached settings unchanged and unsaved.
                            if (result != null) {
                                AutoSetupManager.Settings settings = AutoSetupManager.cachedSettings;
                                // A missing field reads as false, so the cached flag is switched
                                // off rather than kept.
                                if (result.optBoolean("auto_event_setup_enabled", false)) {
                                    settings.enabled = true;
                                } else {
                                    settings.enabled = false;
                                }
                                // The shared cachedSettings object is changed in place before
                                // saving, so its readers see the new values even if save fails.
                                settings.timestamp = timestamp;
                                AutoSetupManager.INSTANCE.save(settings);
                            }
                        }
                    }
                }
                // Reached whenever nothing threw, including every skipped case, so another run can
                // start.
                AutoSetupManager.isRunning.set(false);
            } catch (Throwable th2) {
                // On this path isRunning is left set; the throwable is handed to the crash shield
                // under AutoSetupManager.
                CrashShieldHandler.handleThrowable(th2, AutoSetupManager.class);
            }
        }
    }
}
