/*
 * Routes observed values to one of four screens, chosen by the type given at construction. Type 0
 * loads a sound icon, 1 handles leaving the DIY theme save screen, 2 refreshes changed wallpaper
 * rows, and any other type restyles the theme content action button. The target and the value are
 * cast on each change, so both must match the branch that type selects, or ClassCastException is
 * thrown.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import java.util.Iterator;
import java.util.List;

import ads.AdConfigRegistry;
import ads.AdSource;
import app.ui.layout.RatioPreviewBaseBinding;
import app.ui.layout.SoundPreviewBaseBinding;
import com.bumptech.glide.request.RequestOptions;
import app.theme.detail.ThemeButtonState;
import bf.PreinstalledTheme;
import dj.KeyboardActivator;
import wallpaper.list.WallpaperFragment;

public final class DispatchObserver implements Observer {
    public final Object target;

    /**
     * 0, 1 and 2 pick fixed branches; every other value, negative included, goes to the theme
     * content button branch.
     */
    public final int type;

    public DispatchObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0:
                final SoundContentActivity activity = (SoundContentActivity) target;
                String str = (String) o;
                final int initTrigger = SoundContentActivity.initTrigger;
                // One color serves both as the placeholder while loading and as the error image,
                // so a failed load leaves a plain colored tile.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(str).placeholder(R.color.item_default_background)).error(R.color.item_default_background))
                        .apply(new RequestOptions().autoClone())
                        .into(((SoundPreviewBaseBinding) activity.getBinding()).ivSoundIcon);


                return;


            case 1:
                DiyThemeSaveActivity activity2 = (DiyThemeSaveActivity) target;
                Boolean bool = (Boolean) o;
                final int initTrigger2 = DiyThemeSaveActivity.initTrigger;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // A null exit value throws here, so the screen is not finished.
                Intrinsics.checkNotNullExpressionValue(bool, "exit");
                // On false only the finish below runs; nothing is applied.
                if (bool.booleanValue()) {
                    final PreinstalledTheme preinstalledTheme = activity2.getViewModel().currentTheme;
                    // The theme name falls back to "" when no current theme is set.
                    String str2 = preinstalledTheme != null ? preinstalledTheme.name : null;
                    if (str2 == null) {
                        str2 = "";
                    }
                    // Applies the theme as a DIY theme with its name and its info timestamp as
                    // text, both "" without a current theme; the tryout screen and the ad follow
                    // only a true result.
                    if (KeyboardActivator.applyTheme(activity2, "diy", str2, preinstalledTheme == null ? "" : String.valueOf(preinstalledTheme.info.timeStamp))) {
                        activity2.startActivity(TryoutKeyboardActivity.tryoutHelper.createIntentForTheme(activity2, "diy", preinstalledTheme));
                        final AdSource findConfig = AdConfigRegistry.INSTANCE.findConfig("apply");
                        // The ad is shown only when a config is registered under "apply".
                        if (findConfig != null) {
                            findConfig.show(activity2);
                        }
                    }
                }
                // Runs for both true and false, and after any launch, so the save screen closes on
                // every non-null value.
                activity2.finish();
                return;

            case 2:
                WallpaperFragment wallpaperFragment = (WallpaperFragment) target;
                List list = (List) o;
                final WallpaperFragment.Companion companion = WallpaperFragment.Companion;
                Intrinsics.checkNotNullParameter(wallpaperFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "changed");
                // Each entry is a row position and only those rows are rebound: [2, 5] refreshes
                // rows 2 and 5, and an empty list does nothing, not even the adapter check.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    int intValue = ((Number) it.next()).intValue();
                    RecyclerView.Adapter adapter = wallpaperFragment.wallpaperAdapter;
                    if (adapter != null) {
                        adapter.notifyItemChanged(intValue);
                        continue;
                    }
                    // An unset wallpaper adapter throws on the first position, so later positions
                    // are not refreshed.
                    Intrinsics.throwUninitializedPropertyAccessException("wallpaperAdapter");
                    throw null;
                }
                return;

            default:
                ThemeContentActivity activity3 = (ThemeContentActivity) target;
                ThemeButtonState themeButtonState = (ThemeButtonState) o;
                final int initTrigger3 = ThemeContentActivity.initTrigger;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // A null state maps to -1 and, like any state the mapping does not cover, falls to
                // the default and leaves the button as it was.
                switch (themeButtonState == null ? -1 : ThemeContentActivity.WhenMappings.$EnumSwitchMapping$0[themeButtonState.ordinal()]) {
                    default:
                        return;
                    // Shows only the label text and clears both selected and checked.
                    case 1:
                        ((RatioPreviewBaseBinding)activity3.getBinding()).labelText.setVisibility(View.VISIBLE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).priceText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).actionText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setSelected(false);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setChecked(false);
                        return;
                    // Shows only the price text and clears both selected and checked.
                    case 2:
                        ((RatioPreviewBaseBinding)activity3.getBinding()).priceText.setVisibility(View.VISIBLE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).labelText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).actionText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setSelected(false);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setChecked(false);
                        return;
                    // Shows only the action text and clears both selected and checked.
                    case 3:
                        ((RatioPreviewBaseBinding)activity3.getBinding()).actionText.setVisibility(View.VISIBLE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).labelText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).priceText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setSelected(false);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setChecked(false);
                        return;
                    // Marks the button selected, hides all three texts plus the thumbnail, title
                    // and hint, and removes the container background; no other case here makes
                    // those views visible again or restores the background.
                    case 4:
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setSelected(true);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).labelText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).priceText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).actionText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setChecked(false);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).thumbnail.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).titleText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).hintText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).container.setBackground(null);
                        return;
                    // Ends in the same state as case 3, action text only with selected and checked
                    // false, though the calls run in a different order.
                    case 5:
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setChecked(false);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).labelText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).priceText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).actionText.setVisibility(View.VISIBLE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setSelected(false);
                        return;
                    // Marks the button checked, hides all three texts and clears selected.
                    case 6:
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setChecked(true);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).labelText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).priceText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).actionText.setVisibility(View.GONE);
                        ((RatioPreviewBaseBinding)activity3.getBinding()).setSelected(false);
                        return;
                }
        }
    }

}
