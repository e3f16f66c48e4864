/*
 * Lazily created singleton that picks an OpportunityStrategy from the remote setting
 * "k_t_m_c_a_interval" and reports whether its stored result is "clothes". isClothes and refresh
 * both call updateStrategy first. updateStrategy rebuilds the strategy only when none exists or
 * the setting differs from the value saved in Prefs, and then saves the setting. refresh resets
 * the strategy and runs detect, storing "clothes" or null as its result. isClothes only reads that
 * stored result and never runs detection itself.
 */
package opportunity;

import android.content.Context;

import appcontext.AppContextHolder;


import detection.OpportunityStrategy;

import detectors.DefaultStrategy;
import detectors.ModeOneStrategy;
import detectors.ModeZeroStrategy;

import feature.config.FeatureConfigManager;

import java.util.concurrent.ExecutorService;

import util.Prefs;

public final class FeatureManager {

    public static FeatureManager instance;

    /**
     * The second null check inside the class lock makes two threads that both saw null create only
     * one instance.
     */
    public static FeatureManager getInstance() {
        if (instance == null) {
            synchronized (FeatureManager.class) {
                if (instance == null) {
                    instance = new FeatureManager();
                }
            }
        }
        return instance;
    }

    public final boolean isClothes() {
        Context applicationContext = AppContextHolder.getInstance().getContext();
        updateStrategy(applicationContext);
        if (strategy == null) {
            return false;
        }
        String type = (String) strategy.result;
        return type != null && type.equals("clothes");
    }

    public final void refresh() {
        Context applicationContext = AppContextHolder.getInstance().getContext();
        updateStrategy(applicationContext);
        if (strategy == null) {
            return;
        }
        strategy.reset();
        strategy.result = strategy.detect() ? "clothes" : null;
    }

    public OpportunityStrategy strategy;

    public final void updateStrategy(Context context) {
        ExecutorService executor = FeatureConfigManager.executor;
        // An absent setting reads as "2", the same default as the saved value.
        String fromCtrl = FeatureConfigManager.InstanceHolder.instance
                .getString("k_t_m_c_a_interval", "2");
        String oldCtrl = Prefs.getString("opportunity_feature_config", "2");
        // Example: saved "2" and remote "1" differ, so the old strategy is released and a
        // ModeOneStrategy is built. Any unrecognised value such as "5" builds a DefaultStrategy,
        // as "2" does. After a process start, strategy is null, so it is built even when the
        // values match.
        if (!fromCtrl.equals(oldCtrl) || strategy == null) {
            if (strategy != null) {
                strategy.release();
            }
            OpportunityStrategy innerStrategy;
            switch (fromCtrl) {
                case "0":
                    innerStrategy = new ModeZeroStrategy(context);
                    break;
                case "1":
                    innerStrategy = new ModeOneStrategy(context);
                    break;
                case "2":
                    innerStrategy = new DefaultStrategy(context);
                    break;
                default:
                    innerStrategy = new DefaultStrategy(context);
                    break;
            }
            strategy = innerStrategy;
        }
        // The setting is written on every call, including when nothing changed, so the next call
        // compares against it.
        Prefs.putString("opportunity_feature_config", fromCtrl);
    }
}
