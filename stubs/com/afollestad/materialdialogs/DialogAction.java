// Stand-in for material-dialogs' DialogAction (not served): which dialog button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
