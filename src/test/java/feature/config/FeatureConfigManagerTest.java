/*
 * Checks that the feature config singleton downloads its config from the local server into a file
 * under the app's files directory and reads values from it. It also checks that a later refresh
 * within the day reads that file instead of the server. Each fetch runs on the manager's executor,
 * and the test waits for it before asserting.
 */
package feature.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class FeatureConfigManagerTest {
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void configIsFetchedCachedAndRead() throws Exception {
        FeatureConfigManager manager = FeatureConfigManager.InstanceHolder.instance;
        // App queued a fetch at start, before the server was up; the manager outlives this test's files.
        FeatureConfigManager.executor.submit(() -> { }).get();
        // Clearing the cache and the next fetch time makes refreshIfDue below fetch now instead of
        // skipping.
        manager.cache = null;
        manager.nextFetchTime = 0;

        manager.refreshIfDue();
        // Waiting on an empty task submitted after the refresh is how the test waits for the fetch
        // queued on the executor.
        FeatureConfigManager.executor.submit(() -> { }).get();

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "feature_config");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("\"theme_detail_style\""));
        assertEquals("b", manager.getString("theme_detail_style", "a"));
        assertEquals("0", manager.getString("sound_lock_percent", "0"));

        // Within the day the config stays fresh, the next refresh reads the cache file, not the server.
        local.server.stop();
        // With the values cleared and the server down, b can only come back from the cache file.
        manager.featureValues.clear();
        manager.nextFetchTime = 0;
        manager.refreshIfDue();
        FeatureConfigManager.executor.submit(() -> { }).get();
        assertEquals("b", manager.getString("theme_detail_style", "a"));
    }
}
