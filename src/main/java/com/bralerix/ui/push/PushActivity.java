/*
 * Shows a push message received as a serializable extra, with its title and a button whose click
 * goes to ItemClickListener along with the content. A missing extra closes the screen at once.
 */
package com.bralerix.ui.push;

import android.os.Bundle;
import android.widget.TextView;

import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.pink.roses.R;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

import ui.wallpaper.manager.ItemClickListener;

/** Shows one cross-promotion push; its button opens the promoted app or page. */
public final class PushActivity extends BaseActivity {
    public static final String EXTRA_CONTENT = "push_content";
    public static int defaultState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_activity);
        PushMsgContentSmartCrossList content =
                (PushMsgContentSmartCrossList) getIntent().getSerializableExtra(EXTRA_CONTENT);
        // getSerializableExtra returns null when the extra is absent, for example when the screen
        // is opened without push content.
        if (content == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.pushTitleTV)).setText(content.getTitle());
        findViewById(R.id.pushOpenTV).setOnClickListener(new ItemClickListener(this, content, 1));
    }
}
