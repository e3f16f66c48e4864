/*
 * A lazily created singleton that caches services by name and builds only "kika_sound", as a
 * SoundComponent, on its first request.
 */
package com.kika.modulesystem;

import java.util.HashMap;

import app.sound.SoundComponent;
import appcontext.AppContextHolder;

/**
 * The app's module registry: hands out each module's service by name, made on first use
 * ("kika_sound": the sound list service).
 */
public final class SystemContext {
    private static SystemContext instance;

    private final HashMap<String, Object> services = new HashMap<>();

    public static synchronized SystemContext getInstance() {
        if (instance == null) {
            instance = new SystemContext();
        }
        return instance;
    }

    /**
     * Synchronized so two threads can't each build the sound service; any other unknown name
     * returns null and nothing is cached.
     */
    public synchronized Object getSystemService(String name) {
        Object service = services.get(name);
        if (service == null && "kika_sound".equals(name)) {
            service = new SoundComponent(this, AppContextHolder.getInstance().getContext());
            services.put(name, service);
        }
        return service;
    }
}
