/*
 * Plain holder filled by Gson or by the constructor; resources keeps the given list itself, with
 * no copy.
 */
package com.bralerix.tortaren.model;

import java.util.List;

/**
 * A titled group of backgrounds, as the remote config lists them.
 */
public final class BackgroundGroup {
    public String name;
    public List<Background> resources;

    public BackgroundGroup(String name, List<Background> resources) {
        this.name = name;
        this.resources = resources;
    }
}
