/*
 * Holds a list of cool fonts; the list stays null until something sets it.
 */
package com.bralerix.zallerio.model;

import java.util.List;

/**
 * The server's list of cool fonts.
 */
public final class ZalleRioEntity {
    public List<ZalleRioResouce> list;
}
