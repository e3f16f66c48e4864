package com.bralerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Activity base: sets the screen title, fits the root layout inside the system bars and shows
 * toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String getScreenTitle() {
        return null;
    }

    public View getRootLayout() {
        return null;
    }

    /**
     * Pads the root layout by the system bar insets.
     */
    public void applyWindowInsets() {
        View root = getRootLayout();
        if (root == null) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String title = getScreenTitle();
        if (title != null) {
            setTitle(title);
        }
        applyWindowInsets();
    }

    public final void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
