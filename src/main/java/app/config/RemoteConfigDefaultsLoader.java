/*
 * Builds the Firebase Remote Config instance when invoked. It reads key/value defaults from a
 * bundled XML resource, registers them with Remote Config, sets a minimum fetch interval and
 * returns the configured instance. As a no-argument Kotlin function, it can be handed to
 * LazyKt.lazy in RemoteConfigReader, so this work runs on first access to remoteConfig.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ikeyboard.theme.pink.roses.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.xmlpull.v1.XmlPullParserException;

public final class RemoteConfigDefaultsLoader extends Lambda implements Function0 {
    public static final RemoteConfigDefaultsLoader INSTANCE = new RemoteConfigDefaultsLoader();

    public RemoteConfigDefaultsLoader() {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
    }

    @Override
    public final Object invoke() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The context comes from the default FirebaseApp, so Firebase must be initialized before
        // invoke runs.
        Context context = FirebaseApp.getInstance().getApplicationContext();
        Map<String, Object> defaultsMap = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser parser = resources.getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Event codes follow XmlPullParser: 1 is END_DOCUMENT, 2 START_TAG, 3 END_TAG and
                // 4 TEXT, so the loop walks the whole document.
                while (eventType != 1) {
                    if (eventType == 2) {
                        currentTag = parser.getName();
                    } else if (eventType == 3) {
                        // A pair is committed only when an entry closes. For example,
                        // <entry><key>a</key><value>b</value></entry> stores a→b, while an entry
                        // missing either child is logged and skipped. Resetting both afterwards
                        // stops a key or value from leaking into the next entry.
                        if (parser.getName().equals("entry")) {
                            if (key == null || value == null) {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            } else {
                                defaultsMap.put(key, value);
                            }
                            key = null;
                            value = null;
                        }

                        // Clearing the tag at every end tag means whitespace text between elements
                        // is not read as a key or value.
                        currentTag = null;
                    } else if (eventType == 4 && currentTag != null) {
                        // Text inside any other tag, including entry itself, reaches the default
                        // branch and is only logged.
                        switch (currentTag) {
                            case "key":
                                key = parser.getText();
                                break;
                            case "value":
                                value = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }

                    eventType = parser.next();
                }

            }
        } catch (XmlPullParserException | IOException exception) {
            // A parse failure keeps the pairs collected before it, and they are still registered
            // below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", exception);
        }

        // Defaults are set even when the map is empty, for example when resources were null.
        remoteConfig.setDefaultsAsync(defaultsMap);

        // 24 hours, in seconds
        final long removeConfigCacheTime = 86400L;

        RemoteConfigReader initRemoteConfig = RemoteConfigReader.instance;

        // Fetches made within this interval are served from the cached values instead of the
        // backend.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(removeConfigCacheTime)
                .build());
        // The returned instance becomes the value held by RemoteConfigReader.remoteConfig.
        return remoteConfig;
    }
}
