/*
 * Toolbar view for a theme try-out screen that shows a back button, a theme logo and a theme
 * title. The constructor inflates the layout and binds the three child views, which the theme
 * methods then fill. updateTheme turns a package name into a title and icon by trying the current
 * theme, the app's own package, then local, remote, downloading and fallback themes, stopping at
 * the first match. All writes except one go through setTitle and setIconDrawable, so a null title
 * shows as empty text and a null icon hides the logo.
 */
package com.bralerix.ui.tryout;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import app.theme.config.LocalThemeInfo;
import app.theme.remote.ThemeResources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ui.l_2;
import com.ikeyboard.theme.pink.roses.R;

import kotlin.Unit;

import functions.Callback;

public final class TryToolBarLayout extends LinearLayout {

    public static final int ORIENTATION_HORIZONTAL = 0;

    public AppCompatImageView backButton;

    public AppCompatImageView logoView;

    public AppCompatTextView titleView;

    /**
     * Only stored and returned by the getter and setter here; the back button's click handler is a
     * separate object built in the constructor.
     */
    public Callback<Unit> navigationListener;

    /**
     * Icon priority is the bundled app icon, then the theme's "keyboard_preview" drawable, then
     * the theme's own icon. If there is no current theme, the title and logo keep whatever they
     * showed before.
     */
    public final void applyCurrentTheme() {
        Theme2 theme = ThemeManager.Holder.INSTANCE.getCurrentTheme(getContext());
        if (theme == null) return;

        String themeId = theme.themeId;
        String themeName = theme.themeName;
        Drawable icon = null;

        // The theme bundled with this app uses the app's own name and icon
        if (theme instanceof LocalThemeInfo && getContext().getPackageName().equals(themeId)) {
            themeName = getContext().getString(R.string.app_name);
            icon = ContextCompat.getDrawable(getContext(), com.ikeyboard.theme.pink.roses.R.drawable.ic_icon);
        }

        setTitle(themeName);
        if (icon == null) {
            icon = theme.loadDrawable("keyboard_preview");
        }
        if (icon == null) {
            icon = theme.getIcon();
        }
        setIconDrawable(icon);
    }

    /**
     * An empty name delegates to applyCurrentTheme. Passing null would throw at length(). If no
     * lookup matches, the views are left unchanged.
     */
    public final void updateTheme(String themePackageName) {
        Drawable icon;
        if (themePackageName.length() == 0) {
            applyCurrentTheme();
            return;
        }
        if (getContext().getPackageName().equals(themePackageName)) {
            setTitle(getContext().getString(R.string.app_name));
            // Sets the resource directly instead of using setIconDrawable, so this branch never
            // hides the logo.
            logoView.setImageResource(com.ikeyboard.theme.pink.roses.R.drawable.ic_icon);
            return;
        }

        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        LocalThemeInfo localThemeInfo = themeManager.findLocalTheme(themePackageName);
        if (localThemeInfo != null) {
            setTitle(localThemeInfo.themeName);
            icon = localThemeInfo.loadDrawable("keyboard_preview");
            setIconDrawable(icon);
            return;
        }

        ThemeResources remoteTheme = themeManager.findRemoteTheme(themePackageName);
        if (remoteTheme != null) {
            setTitle(remoteTheme.themeName);
            icon = remoteTheme.loadResourceDrawable("keyboard_preview");
            setIconDrawable(icon);
            return;
        }

        Theme2 downloadingTheme = themeManager.findDownloadingTheme(themePackageName);
        if (downloadingTheme != null) {
            setTitle(downloadingTheme.themeName);
            icon = downloadingTheme.getIcon();
            setIconDrawable(icon);
            return;
        }

        // Last lookup; a null result here leaves the previous title and icon in place.
        Theme2 fallbackTheme = themeManager.findFallbackTheme(themePackageName);

        if (fallbackTheme != null) {
            setTitle(fallbackTheme.themeName);
            icon = fallbackTheme.getIcon();
            setIconDrawable(icon);
        }
    }

    public TryToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(ORIENTATION_HORIZONTAL);
        // Passing true for attachToRoot makes the inflated views children of this layout, which
        // the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(
            com.ikeyboard.theme.pink.roses.R.layout.tryout_toolbar_layout,
            this,
            true
        );
        View barRoot = findViewById(com.ikeyboard.theme.pink.roses.R.id.ivBack);
        backButton = (AppCompatImageView) barRoot;

        View barRoot2 = findViewById(com.ikeyboard.theme.pink.roses.R.id.ivThemeLogo);
        logoView = (AppCompatImageView) barRoot2;

        View barRoot3 = findViewById(com.ikeyboard.theme.pink.roses.R.id.tvTitle);
        titleView = (AppCompatTextView) barRoot3;

        backButton.setOnClickListener(new l_2(this, 3));

        getResources().getDimensionPixelSize(com.ikeyboard.theme.pink.roses.R.dimen.tryout_toolbar_logo_size);
    }

    /**
     * Without a drawable the logo view is hidden.
     */
    private final void setIconDrawable(Drawable drawable) {
        // Once hidden, the logo is not made visible again here when a later drawable arrives.
        if (drawable != null) {
            logoView.setImageDrawable(drawable);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    private final void setTitle(CharSequence charSequence) {
        AppCompatTextView textView = titleView;
        // Mapping null to an empty string keeps the text view valid and lets getThemeName return
        // "" instead of failing.
        if (charSequence == null) {
            charSequence = "";
        }
        textView.setText(charSequence);
    }

    public final Callback<Unit> getNavigationListener() {
        return navigationListener;
    }

    public final String getThemeName() {
        // Reads back the displayed title, so the result reflects the last successful theme update.
        return titleView.getText().toString();
    }

    public final void setNavigationListener(Callback<Unit> callback) {
        navigationListener = callback;
    }
}
