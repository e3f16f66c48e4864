/*
 * Keeps one object per ServiceType in a static EnumMap. The synchronized get and register guard
 * the map with the class lock. get returns the stored object, or for each of the four types builds
 * one on first request and stores it. register replaces any entry, including one that get built.
 */
package service;

import app.messaging.EmojiData;
import app.messaging.InputSettings;
import app.messaging.LogService;
import app.messaging.MessageRouter;

import appcontext.AppContextHolder;

import java.util.EnumMap;

/**
 * Where the keyboard's parts find their services; the settings, emoji, log and state services are
 * made on first use, the others are registered by their owners.
 */
public final class ServiceLocator {
    private static final EnumMap<ServiceType, Object> SERVICES = new EnumMap<>(ServiceType.class);

    public static synchronized Object get(ServiceType type) {
        Object service = SERVICES.get(type);
        if (service == null && type == ServiceType.SERVICE_SETTING) {
            // Each object is built while the lock is held, so two threads asking at once still get
            // the same instance.
            service = new InputSettings(AppContextHolder.getInstance().getContext());
            SERVICES.put(type, service);
        } else if (service == null && type == ServiceType.SERVICE_EMOJI) {
            service = new EmojiData();
            SERVICES.put(type, service);
        } else if (service == null && type == ServiceType.SERVICE_LOG) {
            service = new LogService();
            SERVICES.put(type, service);
        } else if (service == null && type == ServiceType.SERVICE_STATE) {
            // The router is initialised before it is stored, so no caller receives one without
            // init having run.
            MessageRouter router = new MessageRouter();
            router.init();
            service = router;
            SERVICES.put(type, service);
        }
        return service;
    }

    /**
     * A registered object replaces any entry for its type. Registering null makes the next get
     * build a fresh default.
     */
    public static synchronized void register(ServiceType type, Object service) {
        SERVICES.put(type, service);
    }
}
