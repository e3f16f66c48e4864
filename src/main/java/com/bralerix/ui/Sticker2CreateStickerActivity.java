/*
 * Shows only a plain title view built in code, with no layout resource and no other controls.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The create-sticker screen that the store's button opens; the sticker editor itself is not part
 * of this program, so the screen shows only its title.
 */
public final class Sticker2CreateStickerActivity extends BaseActivity {
    /**
     * A request code that callers can use when they start this screen for a result; this class
     * itself never reads it.
     */
    public static final int REQUEST_CODE = 4097;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Create sticker");
        setContentView(title);
    }
}
