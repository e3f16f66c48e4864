/*
 * Holds the background groups read from the remote config. Gson leaves the list null when the key
 * is absent, and the getter returns it as it is.
 */
package com.bralerix.tortaren.bg;

import com.bralerix.tortaren.model.BackgroundGroup;

import java.util.List;

/**
 * The remote config value "theme_creator_background", parsed by Gson.
 */
public final class BackgroundList {
    public List<BackgroundGroup> backgroundList;

    public List<BackgroundGroup> getBackgroundList() {
        return backgroundList;
    }
}
