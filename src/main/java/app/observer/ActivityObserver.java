/*
 * Implements one androidx Observer whose behaviour is chosen by the type given at construction.
 * Each branch casts host to a particular screen and data to the value it expects, so type and host
 * must be passed as a matching pair, or onChanged throws ClassCastException. Types 0 to 7 handle
 * theme-apply results, emoticon load states, crop completion, sticker results, wallpaper lists,
 * the theme-home error page, designer names and download completion. Any other type treats host as
 * the keyboard tryout activity. Each branch returns on its own and touches no other branch's
 * state.
 */
package app.observer;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.tortaren.crop.ImageCropActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;

import ads.AdConfigRegistry;
import ads.AdSource;

import emoticon.EmoticonState;
import app.home.theme.ThemeHomeFragment;
import app.theme.detail.DownloadProgressDialog;
import app.ui.layout.DownloadProgressDialogBinding;
import databinding.EmoticonContentBinding;
import app.ui.layout.RatioPreviewBaseBinding;
import databinding.FragmentThemeHomeBinding;
import kotlin.text.StringsKt;

import ui.wallpaper.WallpaperListAdapter;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityObserver implements Observer {

    /**
     * type selects the branch in onChanged; host is the activity, fragment or dialog that this
     * branch updates.
     */
    public final int type;
    public final Object host;

    public ActivityObserver(Object host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            // Type 0: data says whether a theme was applied. On true, the keyboard tryout screen
            // is opened, the ad configured under "apply" is shown if one exists, and the activity
            // finishes. On false, nothing happens.
            case 0: {
                final ZalleRioContentActivity activity = (ZalleRioContentActivity) host;
                final Boolean applied = (Boolean) data;
                int requestCode = ZalleRioContentActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null value throws here instead of being treated as false.
                Intrinsics.checkNotNullExpressionValue(applied, "applied");
                if (applied) {
                    Intent i = TryoutKeyboardActivity.tryoutHelper.createIntentForTheme(activity, "", null);
                    activity.startActivity(i);
                    AdConfigRegistry registry = AdConfigRegistry.INSTANCE;
                    AdSource source = registry.findConfig("apply");
                    if (source != null) {
                        source.show(activity);
                    }
                    // The activity finishes only after the tryout screen and the ad have been
                    // started from it.
                    activity.finish();
                }
            }
            return;
            // Type 1: data is the emoticon loading state, mapped to an index from 1 to 4, or to -1
            // for null. Indexes 1, 2 and 3 show the content, error or empty view respectively,
            // hide the other two, and then clear loading. Index 4 switches the screen to its
            // loading look.
            case 1: {
                final EmoticonContentActivity activity = (EmoticonContentActivity) host;
                final EmoticonState state = (EmoticonState) data;
                int stateIndex;
                EmoticonContentActivity.Companion companion = EmoticonContentActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (state == null) {
                    stateIndex = -1;
                } else {
                    // stateOrder is indexed by the enum ordinal, so the enum's declaration order
                    // and this table must stay in step.
                    stateIndex = EmoticonContentActivity.Mappings.stateOrder[state.ordinal()];
                }

                if (stateIndex != 1) {
                    if (stateIndex != 2) {
                        if (stateIndex != 3) {
                            if (stateIndex != 4) {
                                // Any other index, including -1 for a null state, leaves every
                                // view as it is.
                                return;
                            }

                            ((EmoticonContentBinding) activity.getBinding()).setLoading(true);
                            ((EmoticonContentBinding) activity.getBinding()).emptyView.setVisibility(View.GONE);
                            ((EmoticonContentBinding) activity.getBinding()).errorView.setVisibility(View.GONE);
                            ((EmoticonContentBinding) activity.getBinding()).contentView.setVisibility(View.GONE);
                            ((EmoticonContentBinding) activity.getBinding()).downloadButton.setVisibility(View.GONE);
                            ((EmoticonContentBinding) activity.getBinding()).frame.setBackgroundResource(R.drawable.bg_gray_border_corners_12dp);
                            ((EmoticonContentBinding) activity.getBinding()).badge.setVisibility(View.INVISIBLE);
                            ((EmoticonContentBinding) activity.getBinding()).progressView.setVisibility(View.INVISIBLE);
                            // Returns before the shared setLoading(false) below, so the loading
                            // flag stays on.
                            return;
                        } else {
                            ((EmoticonContentBinding) activity.getBinding()).emptyView.setVisibility(View.VISIBLE);
                            ((EmoticonContentBinding) activity.getBinding()).contentView.setVisibility(View.GONE);
                            ((EmoticonContentBinding) activity.getBinding()).errorView.setVisibility(View.GONE);
                        }
                    } else {

                        ((EmoticonContentBinding) activity.getBinding()).errorView.setVisibility(View.VISIBLE);
                        ((EmoticonContentBinding) activity.getBinding()).emptyView.setVisibility(View.GONE);
                        ((EmoticonContentBinding) activity.getBinding()).contentView.setVisibility(View.GONE);
                    }
                } else {
                    ((EmoticonContentBinding) activity.getBinding()).contentView.setVisibility(View.VISIBLE);
                    ((EmoticonContentBinding) activity.getBinding()).emptyView.setVisibility(View.GONE);
                    ((EmoticonContentBinding) activity.getBinding()).errorView.setVisibility(View.GONE);
                }

                ((EmoticonContentBinding) activity.getBinding()).setLoading(false);

            }

            return;
            // Type 2: data is Unit, a bare signal; the crop activity simply finishes.
            case 2: {
                ImageCropActivity activity = (ImageCropActivity) host;
                Unit unit = (Unit) data;
                int requestCode = ImageCropActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            return;
            // Type 3: the received Intent becomes the activity's result with result code 32768.
            // The activity is not finished here.
            case 3: {
                final Sticker2ContentActivity activity = (Sticker2ContentActivity) host;
                final Intent intent = (Intent) data;
                Sticker2ContentActivity.Companion companion = Sticker2ContentActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.setResult(32768, intent);
            }
            return;
            // Type 4: the wallpaper adapter's whole item list is replaced and redrawn.
            // notifyDataSetChanged is needed because the items are changed directly rather than
            // through the adapter. An empty list clears the grid; a null list throws at the check.
            case 4: {
                final WallpaperDetailActivity activity = (WallpaperDetailActivity) host;
                final List list = (List) data;
                WallpaperDetailActivity.Companion companion = WallpaperDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                WallpaperListAdapter adapter = activity.adapter;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
            }
            return;
            // Type 5: data says whether the theme-home error page should be visible and goes
            // straight to the status page. A null value throws at the check.
            case 5: {
                ThemeHomeFragment fragment = (ThemeHomeFragment) host;
                Boolean isVisible = (Boolean) data;
                ThemeHomeFragment.Companion companion = ThemeHomeFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StatusPageView statusView = ((FragmentThemeHomeBinding) fragment.binding).statusPage;
                Intrinsics.checkNotNullExpressionValue(isVisible, "isVisible");
                statusView.setErrorVisible(isVisible);
            }
            return;
            // Type 6: data is the theme designer name. The divider is hidden in every case. The
            // title is set to the formatted designer string only when the name is non-null and not
            // blank, so "   " counts as empty. Otherwise the title keeps its earlier text.
            case 6: {
                final ThemeContentActivity activity = (ThemeContentActivity) host;
                final String designer = (String) data;
                int requestCode = ThemeContentActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((RatioPreviewBaseBinding) activity.getBinding()).dividerC.setVisibility(View.GONE);
                boolean isEmpty = designer == null || StringsKt.isBlank(designer);
                if (!isEmpty) {
                    ((RatioPreviewBaseBinding) activity.getBinding()).titleText.setText(activity.getString(R.string.theme_designer_name, designer));
                }

            }
            return;
            // Type 7: a Unit signal that the download finished. The dialog switches to its
            // completed state: the complete icon and the action view become visible, while both
            // progress bars and the percent text are hidden.
            case 7: {
                DownloadProgressDialog dialog = (DownloadProgressDialog) host;
                Unit unit = (Unit) data;
                DownloadProgressDialog.Companion companion = DownloadProgressDialog.companion;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                View completeView = ((DownloadProgressDialogBinding) dialog.binding).ivDownloadComplete;
                Intrinsics.checkNotNullExpressionValue(completeView, "binding.ivDownloadComplete");
                completeView.setVisibility(View.VISIBLE);
                ProgressBar bar = ((DownloadProgressDialogBinding) dialog.binding).loadingBar;
                Intrinsics.checkNotNullExpressionValue(bar, "binding.loadingBar");
                bar.setVisibility(View.GONE);
                bar = ((DownloadProgressDialogBinding) dialog.binding).pbDownloadPercent;
                Intrinsics.checkNotNullExpressionValue(bar, "binding.pbDownloadPercent");
                bar.setVisibility(View.GONE);
                AppCompatTextView percentText = ((DownloadProgressDialogBinding) dialog.binding).tvDownloadPercent;
                Intrinsics.checkNotNullExpressionValue(percentText, "binding.tvDownloadPercent");
                percentText.setVisibility(View.GONE);
                View actionView = ((DownloadProgressDialogBinding) dialog.binding).tvAction;
                Intrinsics.checkNotNullExpressionValue(actionView, "binding.tvAction");
                actionView.setVisibility(View.VISIBLE);
            }
            return;
            // Any type outside 0 to 7 lands here: checkPreview runs when the tryout screen reports
            // it is ready. false does nothing, and null throws at the check.
            default: {
                TryoutKeyboardActivity activity = (TryoutKeyboardActivity) host;
                Boolean isReady = (Boolean) data;
                TryoutKeyboardActivity.IntentFactory factory = TryoutKeyboardActivity.tryoutHelper;
                Intrinsics.checkNotNullExpressionValue(isReady, "it");
                if (isReady) {
                    activity.checkPreview();
                }

            }
            return;
        }
    }
}
