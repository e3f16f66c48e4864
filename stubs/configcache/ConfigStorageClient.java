// Stand-in for Firebase Remote Config's ConfigStorageClient (not served): a file in the app's files dir.
package configcache;

import android.content.Context;

public final class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
