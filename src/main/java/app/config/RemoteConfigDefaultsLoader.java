package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.facebook.appevents.m_2;
import com.google.android.gms.tasks.Tasks;
import com.ikeyboard.theme.pink.roses.R;

import d8.g_2;

import e8.d_2;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import s6.e;

import kotlin.jvm.internal.Lambda;

public final class RemoteConfigDefaultsLoader extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final RemoteConfigDefaultsLoader INSTANCE = new RemoteConfigDefaultsLoader();

    public RemoteConfigDefaultsLoader() {
        super(0);
    }

    /**
     * Loads the XML defaults, hands them to the config, and queues fetch settings. The config is
     * returned before those settings take effect.
     */
    @Override
    public final Object invoke() {
        d8.b remoteConfig = e.c()
                .b(d8.j_2.class)
                .c();
        Context context = remoteConfig.a;
        Map<String, String> defaultsMap = new HashMap<>();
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
                // Standard XmlPullParser event codes: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG, 4
                // TEXT.
                while (eventType != 1) {
                    if (eventType == 2) {
                        currentTag = parser.getName();
                    } else if (eventType == 3) {
                        // A pair is stored only at </entry>. If key or value is missing, the entry
                        // is logged and dropped, and both are reset so half a pair can't leak into
                        // the next entry. A duplicate key keeps the later value.
                        if (parser.getName().equals("entry")) {
                            if (key == null || value == null) {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            } else {
                                defaultsMap.put(key, value);
                            }
                            key = null;
                            value = null;
                        }

                        // Clearing the tag after every end tag means text outside a key or value
                        // element is assigned to neither.
                        currentTag = null;
                    } else if (eventType == 4 && currentTag != null) {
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
            // A parse error still keeps every entry completed before it.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", exception);
        }

        d_2 defaultsContainer = null;
        try {
            Date builderFetchTime = d_2.f;
            new JSONObject();
            Date fetchTime = d_2.f;
            JSONArray emptyArray = new JSONArray();
            JSONObject emptyObject = new JSONObject();
            JSONObject configs = new JSONObject(defaultsMap);
            defaultsContainer = new d_2(configs, fetchTime, emptyArray, emptyObject);
        } catch (JSONException exception) {
            // If the map can't be converted, no defaults are applied. The forResult task is
            // discarded.
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", exception);
            Tasks.forResult(null);
        }
        if (defaultsContainer != null) {
            remoteConfig.f.c(defaultsContainer).onSuccessTask(m_2.i);
        }

        g_2.a_2 builder = (new g_2.a_2());

        // 24 hours, in seconds
        final long removeConfigCacheTime = 86400L;

        builder.a = removeConfigCacheTime;

        RemoteConfigReader initRemoteConfig = RemoteConfigReader.instance;

        g_2 configSettings = new g_2(builder);
        // Tasks.call runs the settings update on the executor remoteConfig.c, so it completes
        // after invoke returns.
        Tasks.call(remoteConfig.c, new d8.a_2(remoteConfig, configSettings));
        return remoteConfig;
    }
}
