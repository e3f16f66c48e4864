// Stand-in for the Facebook SDK's cloudbridge settings callback (AppEventsCAPIManager's, which facebook-core
// keeps private): keeps the last settings response it is handed.
package cloudbridge;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public final class SettingsCallback implements GraphRequest.Callback {
    public static final SettingsCallback INSTANCE = new SettingsCallback();

    public GraphResponse response;

    @Override
    public void onCompleted(GraphResponse response) {
        this.response = response;
    }
}
