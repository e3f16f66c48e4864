// Stand-in for material-dialogs' MaterialDialog (not served): only its button callback type.
package com.afollestad.materialdialogs;

public class MaterialDialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }
}
