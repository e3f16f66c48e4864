/*
 * Builds its layout in code: a vertical column with the avatar above the name, both filled from
 * the Designer extra.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.pink.roses.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Designer;

/**
 * A theme designer's page: avatar and name of the Designer passed as "key_designer".
 */
public final class DesignerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves both views empty rather than closing the screen.
        Designer designer = getIntent().getParcelableExtra("key_designer");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView avatar = new ImageView(this);
        TextView name = new TextView(this);
        // 200 is in pixels, not dp, so the avatar's physical size changes with the screen density.
        root.addView(avatar, new LinearLayout.LayoutParams(200, 200));
        root.addView(name);
        setContentView(root);
        if (designer != null) {
            name.setText(designer.name);
            // Glide loads designer.icon asynchronously, tied to this activity's lifecycle, and
            // shows the placeholder until the image arrives.
            Glide.with(this).load(designer.icon).placeholder(R.drawable.placeholder_avatar).into(avatar);
        }
    }
}
