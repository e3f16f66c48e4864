/*
 * Implements WidgetDelegate without adding any members of its own.
 */
package com.bralerix.widget;

import widget.WidgetDelegate;

public class DefaultWidgetDelegate implements WidgetDelegate {
}
