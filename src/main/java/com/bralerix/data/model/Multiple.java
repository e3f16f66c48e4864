/*
 * Rows implement getViewType so that a list can tell row kinds apart by number.
 */
package com.bralerix.data.model;

/**
 * A row of a list with several view types.
 */
public interface Multiple {
    int getViewType();
}
