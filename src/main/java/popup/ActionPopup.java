/*
 * Only holds the callback, which is null until a caller assigns it.
 */
package popup;

import functions.Callback;

import kotlin.Unit;

/**
 * A popup with one action, run when the popup's posted task fires.
 */
public class ActionPopup {
    public Callback<Unit> onAction;
}
