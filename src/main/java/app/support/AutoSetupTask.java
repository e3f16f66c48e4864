package app.support;

import android.content.Context;
import android.os.Bundle;

import com.facebook.GraphRequest;

import org.json.JSONObject;

import safety.CrashShield;

public final class AutoSetupTask implements Runnable {

    public final long timestamp;

    public AutoSetupTask(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void run() {
        long timestamp = this.timestamp;
        // Does nothing while the manager is marked as crashing.
        if (!CrashShield.isCrashing(AutoSetupManager.class)) {
            try {
                if (AutoSetupManager.featureFlag.isEnabled()) {
                    com.facebook.internal.f appSettings =
                            com.facebook.internal.h_2.f(SdkCore.getApplicationId(), false);
                    // Continues only when app settings exist and their g flag is set.
                    if (appSettings != null && appSettings.g) {
                        Context applicationContext = SdkCore.getApplicationContext();
                        com.facebook.internal.a_2 identifiers =
                                com.facebook.internal.a_2.f_3.b(applicationContext);
                        String advertiserId = (identifiers == null || identifiers.a() == null) ? null : identifiers.a();
                        // The request needs an advertiser id, so without one nothing is fetched or
                        // saved.
                        if (advertiserId != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("advertiser_id", advertiserId);
                            bundle.putString("fields", "auto_event_setup_enabled");
                            GraphRequest request = GraphRequest.j.h(null, "app", null);
                            request.d = bundle;
                            JSONObject result = request.c().b;
                            // A null response body leaves the cached settings untouched.
                            if (result != null) {
                                AutoSetupManager.Settings settings = AutoSetupManager.cachedSettings;
                                if (result.optBoolean("auto_event_setup_enabled", false)) {
                                    settings.enabled = true;
                                } else {
                                    settings.enabled = false;
                                }
                                // Records the time given at construction, not the time of the
                                // response.
                                settings.timestamp = timestamp;
                                AutoSetupManager.INSTANCE.save(settings);
                            }
                        }
                    }
                }
                // Reached on every path that does not throw, including disabled flag or missing
                // settings.
                AutoSetupManager.isRunning.set(false);
            } catch (Throwable th2) {
                // A failure here ends in the crash shield instead of propagating.
                CrashShield.handleThrowable(th2, AutoSetupManager.class);
            }
        }
    }
}
