/*
 * Checks how FeatureManager picks its detection strategy from the shared feature config and what
 * isClothes reports. The default strategy reports true once, then false within its interval. A
 * config value of 0 for k_t_m_c_a_interval switches to ModeZeroStrategy, which reports false. Each
 * refresh stores the config value it used in preferences.
 */
package opportunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import detectors.DefaultStrategy;
import detectors.ModeZeroStrategy;

import feature.config.FeatureConfigManager;
import feature.config.FeatureResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class FeatureManagerTest {

    @After
    public void tearDown() {
        // The config singleton outlives each test, so a value put by one test would change the
        // strategy chosen in the next.
        FeatureConfigManager.InstanceHolder.instance.featureValues.clear();
    }

    @Test
    public void defaultStrategyFindsTheOpportunityOncePerInterval() {
        FeatureManager manager = new FeatureManager();
        manager.refresh();
        assertTrue(manager.strategy instanceof DefaultStrategy);
        assertTrue(manager.isClothes());
        // With nothing configured, 2 is the value stored.
        assertEquals("2", Prefs.getString("opportunity_feature_config", null));

        manager.refresh();
        assertFalse(manager.isClothes());
    }

    @Test
    public void changedConfigReplacesTheStrategy() {
        FeatureManager manager = new FeatureManager();
        manager.refresh();
        FeatureResult.AbTestValue off = new FeatureResult.AbTestValue();
        off.featureName = "k_t_m_c_a_interval";
        off.value = "0";
        FeatureConfigManager.InstanceHolder.instance.featureValues.put(off.featureName, off);

        // refresh sees the changed value and replaces the strategy built by the first refresh.
        manager.refresh();
        assertTrue(manager.strategy instanceof ModeZeroStrategy);
        assertFalse(manager.isClothes());
        assertEquals("0", Prefs.getString("opportunity_feature_config", null));
    }
}
