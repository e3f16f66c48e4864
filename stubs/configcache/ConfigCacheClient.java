// Stand-in for Firebase Remote Config's ConfigCacheClient (not served): the cached task and its file.
package configcache;

import com.google.android.gms.tasks.Task;

public final class ConfigCacheClient {
    public final ConfigStorageClient storageClient;
    public Task<ConfigContainer> cachedContainerTask;

    public ConfigCacheClient(ConfigStorageClient storageClient) {
        this.storageClient = storageClient;
    }
}
