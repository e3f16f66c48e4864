// Stand-in for Firebase Remote Config's ConfigContainer (not served): the fetched experiments.
package configcache;

import org.json.JSONArray;

public final class ConfigContainer {
    public final JSONArray abtExperiments;

    public ConfigContainer(JSONArray abtExperiments) {
        this.abtExperiments = abtExperiments;
    }
}
