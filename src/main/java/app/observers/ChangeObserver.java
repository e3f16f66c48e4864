/*
 * Reacts to observed value changes by updating one of seven screens, chosen by the type given at
 * construction. Each instance holds one target and one type. onChanged casts the target and the
 * incoming value to the classes its branch expects, so a mismatched pair throws ClassCastException
 * on the first change. Each branch works directly on the target's views or adapter, so its only
 * effect is what that screen shows.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.pink.roses.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import java.util.List;
import java.util.Objects;

import preview.PreviewHolder;
import app.ui.layout.SoundPreviewBaseBinding;
import app.ui.layout.StickerPreviewBaseBinding;
import databinding.ThemeDetailBinding;
import app.home.theme.HomeFragment;
import pager.HomePagerAdapter;
import app.settings.SettingsAdapter;

public final class ChangeObserver implements Observer {
    /**
     * The screen or fragment the branch acts on; it must be an instance of the class the chosen
     * branch casts to.
     */
    public final Object target;

    /**
     * Selects the branch: 0 to 5 each pick a fixed screen, and any other value, negative ones
     * included, falls to the theme detail branch.
     */
    public final int type;

    public ChangeObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0:{
                SoundContentActivity activity = (SoundContentActivity) target;
                Boolean enabled = (Boolean) o;
                final int initTrigger = SoundContentActivity.initTrigger;
                // Throws if the target is null, before any view is touched; the next check rejects
                // a null enabled value the same way.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(enabled, "enabled");
                // Only turns the applied label on; a false value leaves its visibility as it was.
                if (enabled) {
                    ((SoundPreviewBaseBinding) activity.getBinding()).tvSoundApplied.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1:{
                DiyThemeSaveActivity activity = (DiyThemeSaveActivity)target;
                Drawable drawable = (Drawable) o;
                final int initTrigger = DiyThemeSaveActivity.initTrigger;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only a bitmap drawable can be handed to the preview holder; null and other
                // drawable kinds are ignored.
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    PreviewHolder previewHolder = activity.mPreviewHolder;
                    if (previewHolder != null) {
                        previewHolder.setPreview(((BitmapDrawable) drawable).getBitmap());
                    } else {
                        // An unset preview holder is reported as an uninitialised property and
                        // throws, rather than skipping the update.
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                }
                break;
            }
            case 2:{
                Sticker2ContentActivity activity = ((Sticker2ContentActivity)target);
                Integer num = (Integer) o;
                final Sticker2ContentActivity.Companion companion = Sticker2ContentActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(num, "progress");
                int intValue = num.intValue();
                // Accepts 0 to 100 inclusive; for 42 the bar gets 42 and the label reads "42%",
                // while -1 or 101 leave both untouched.
                if (intValue >= 0 && intValue < 101) {
                    ((StickerPreviewBaseBinding)activity.getBinding()).setProgress(num);
                    ((StickerPreviewBaseBinding)activity.getBinding()).setText(num + "%");
                }
                // Reaching exactly 100 also reveals the download icon; lower values never hide it
                // here.
                if (num.intValue() == 100) {
                    ((StickerPreviewBaseBinding)activity.getBinding()).downloadIcon.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            }
            case 3:{
                WallpaperDetailActivity activity = (WallpaperDetailActivity)target;
                Boolean bool = (Boolean) o;
                final WallpaperDetailActivity.Companion companion = WallpaperDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The observed value is not read, so every emission, true or false, shows the
                // popup again.
                activity.showPopup("popup");
                break;
            }
            case 4:{
                HomeFragment homeFragment = (HomeFragment)target;
                List list = (List) o;
                final HomeFragment.HomeCompanion homeCompanion = HomeFragment.companion;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                HomePagerAdapter tabCategoryAdapter = homeFragment.homePagerAdapter;
                if (tabCategoryAdapter != null) {
                    // Runs only once the adapter is found; a null list throws here, before the old
                    // items are cleared, so the adapter keeps its previous rows.
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    // Clearing then adding keeps the adapter's same items list object rather than
                    // assigning a new one.
                    tabCategoryAdapter.items.clear();
                    tabCategoryAdapter.items.addAll(list);
                    // The whole data set is reported as changed, so removed and added rows are
                    // both picked up.
                    tabCategoryAdapter.notifyDataSetChanged();
                } else {
                    // An unset home adapter throws as an uninitialised property instead of
                    // dropping the new list.
                    Intrinsics.throwUninitializedPropertyAccessException("homePagerAdapter");
                    throw null;
                }
                break;
            }
            case 5:{
                AppSettingsActivity appSettingsActivity = (AppSettingsActivity)target;
                List list = (List) o;
                final AppSettingsActivity.Launcher launcher = AppSettingsActivity.Companion;
                Intrinsics.checkNotNullParameter(appSettingsActivity, "this$0");
                SettingsAdapter adapter = appSettingsActivity.adapter;
                // A missing settings adapter throws NullPointerException at once, before the list
                // is looked at.
                Objects.requireNonNull(adapter);
                // A null list returns without touching the adapter, so the previous settings rows
                // stay on screen.
                if (list == null) {
                    return;
                }
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            }
            default:{
                ThemeDetailActivity activity = (ThemeDetailActivity) target;
                Theme theme = (Theme) o;
                final ThemeDetailActivity.Companion intentFactory = ThemeDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(theme, "it");

                // pushIcon, else icon when pushIcon is empty, else previewCompress
                String icon2 = theme.pushIcon;
                // A null pushIcon goes straight to previewCompress without trying icon; an empty
                // one tries icon first, e.g. pushIcon "" with icon null ends on previewCompress.
                if (icon2 != null) {
                    if (icon2.length() == 0) {
                        icon2 = theme.icon;
                    }
                    if (icon2 == null) {
                        icon2 = theme.previewCompress;
                    }
                } else {
                    icon2 = theme.previewCompress;
                }

                ImageView iconIv = ((ThemeDetailBinding)activity.getBinding()).iconIV;
                Glide.with(activity)
                        .load(icon2)
                        .into(iconIv);
                // The promotion image shows the placeholder drawable until theme.preview has
                // loaded.
                RequestBuilder iVar = Glide.with(activity).load(theme.preview);
                ((RequestBuilder) iVar.placeholder(R.drawable.promotion_theme_placeholder)).into(((ThemeDetailBinding)activity.getBinding()).promotionIV);
                ((ThemeDetailBinding)activity.getBinding()).nameTV.setText(theme.name);
                View view = ((ThemeDetailBinding)activity.getBinding()).descTV;
                View view1 = view;
                Intrinsics.checkNotNullExpressionValue(view, "binding.descTV");
                // The description view is made visible on every theme change, whatever the theme
                // holds.
                view1.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
