// Stand-in for Firebase Remote Config's internals (not served): the fetched cache and the experiment reporter.
package remoteconfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import abt.AbtException;
import configcache.ConfigCacheClient;

public final class RemoteConfig {
    public final ConfigCacheClient fetchedConfigs;
    public final ExperimentReporter experimentReporter;

    /**
     * FirebaseRemoteConfig's constructor also takes the activated and default caches, the fetch
     * handler and more, but only these two are kept here.
     */
    public RemoteConfig(ConfigCacheClient fetchedConfigs, ExperimentReporter experimentReporter) {
        this.fetchedConfigs = fetchedConfigs;
        this.experimentReporter = experimentReporter;
    }

    public static List<Map<String, String>> toExperimentMaps(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }

    public interface ExperimentReporter {
        void replaceAllExperiments(List<Map<String, String>> experiments) throws AbtException;
    }
}
