/*
 * Three callbacks, each given a Context, report that a permission request was shown, confirmed or
 * cancelled.
 */
package com.bralerix.event.app;

import android.content.Context;

import java.io.Serializable;

/**
 * Told what the user does with a permission request; travels in the request's Intent.
 */
public interface PermissionEventReporter extends Serializable {
    void reportShow(Context context);

    void reportConfirm(Context context);

    void reportCancel(Context context);
}
