/*
 * Observes LiveData and pushes each new value into one of several screens, chosen by the kind
 * given with the target at construction. Target and value are both cast unchecked, so each kind
 * must be paired with the matching host type and value type. Kinds 0 and 8 take strings, kinds 1,
 * 4, 5 and 7 take lists that refill adapters, kind 2 takes a volume fraction, kind 3 takes a key
 * color, and kind 6 and the default branch take Booleans. Kinds 0, 1, 5 and 8 ignore blank or
 * empty input and leave the current UI as it is. Kinds 4 and 7 replace their adapter contents even
 * when the list is empty.
 */
package app.observer;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;
import com.bralerix.sound.ui.KeyboardSoundTryActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.BackgroundLayoutItem;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import databinding.CoolFontContentBinding;
import databinding.EmoticonContentBinding;
import app.ui.layout.WallpaperDialogUnlockConfirmBinding;
import databinding.SoundTryBinding;
import databinding.ThemeDetailBinding;
import app.ui.layout.StickerPreviewBaseBinding;
import app.ui.layout.RatioPreviewBaseBinding;
import databinding.FragmentCustomThemeBackgroundBinding;

import app.ui.RoundedTransformation;
import app.detail.WallpaperUnlockDialog;
import ui.wallpaper.manager.WallpaperManagementFragment;
import ui.wallpaper.manager.WallpaperManagerAdapter;
import app.emoticon.EmoticonDetailAdapter;
import sticker.StickerAdapter;
import app.tortaren.background.BackgroundFragment;
import app.tortaren.background.ClickHost;
import preview.PreviewHolder;
import appcontext.AppContextHolder;
import util.TextUtils2;
import com.bumptech.glide.request.RequestOptions;

public final class UiChangeObserver implements Observer {
    public final int kind;
    public final Object target;

    public UiChangeObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A 0/1 flag used only by list kinds 1 and 5; it is reset to 0 on every call.
        int nonEmpty = 0;
        switch (this.kind) {
            case 0:
                final ZalleRioContentActivity zalleRioContentActivity = (ZalleRioContentActivity) this.target;
                String content = (String) obj;
                int zalleRioDefault = ZalleRioContentActivity.DEFAULT_VALUE;
                // Blank text, including text made only of whitespace, leaves the previous content
                // in place.
                if (!StringsKt.isBlank(content)) {
                    ((CoolFontContentBinding) zalleRioContentActivity.getBinding()).contentText.setText(content);
                    return;
                }
                return;
            case 1:
                final EmoticonContentActivity emoticonContentActivity = (EmoticonContentActivity) this.target;
                ArrayList arrayList = (ArrayList) obj;
                EmoticonContentActivity.Companion emoticonCompanion = EmoticonContentActivity.companion;
                // A null or empty list keeps the old adapter and background; any other list
                // installs a new EmoticonDetailAdapter on each change.
                if (!(arrayList == null || arrayList.isEmpty())) {
                    nonEmpty = 1;
                }
                if (nonEmpty != 0) {
                    ((EmoticonContentBinding) emoticonContentActivity.getBinding()).contentContainer.setBackgroundResource(R.drawable.bg_gray_corners_12dp);
                    ((EmoticonContentBinding) emoticonContentActivity.getBinding()).recyclerView.setAdapter(new EmoticonDetailAdapter(emoticonContentActivity, arrayList));
                    return;
                }
                return;
            case 2:
                KeyboardSoundTryActivity keyboardSoundTryActivity = (KeyboardSoundTryActivity) this.target;
                Float volumeFactor = (Float) obj;
                KeyboardSoundTryActivity.Companion soundCompanion = KeyboardSoundTryActivity.Companion;
                ProgressBar progressBar = ((SoundTryBinding) keyboardSoundTryActivity.getBinding()).progressView;
                float max = ((SoundTryBinding) keyboardSoundTryActivity.getBinding()).progressView.getMax();
                // The value is a fraction of the bar's range: 0.5 with a max of 100 gives progress
                // 50, and the int cast truncates, so 0.999 gives 99.
                progressBar.setProgress((int) (volumeFactor.floatValue() * max));
                return;
            case 3:
                final DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity) this.target;
                Integer color = (Integer) obj;
                int diyDefault = DiyThemeSaveActivity.DEFAULT_VALUE;
                PreviewHolder previewHolder = diyThemeSaveActivity.mPreviewHolder;
                // Every key view in the preview gets the same color, passed as a packed ARGB int.
                for (View view : previewHolder.keys) {
                    view.setBackgroundColor(color.intValue());
                }
                return;
            case 4:
                BackgroundFragment backgroundFragment = (BackgroundFragment) this.target;
                List list = (List) obj;
                int backgroundDefault = BackgroundFragment.DEFAULT_INDEX;
                ((FragmentCustomThemeBackgroundBinding) backgroundFragment.binding).pbLoading.setVisibility(View.GONE);
                ClickHost clickHost = backgroundFragment.listAdapter;
                // The adapter's contents are replaced in place, and the new list must hold
                // BackgroundLayoutItem values because the loop below casts them.
                clickHost.items.clear();
                clickHost.items.addAll(list);
                SharedPreferences sharedPreferences = AppContextHolder.getInstance().getContext().getSharedPreferences("548464864", 0);
                // The flag defaults to true, so this block runs only until the flag is first
                // cleared; the flag is cleared before the loop, so every later change skips the
                // block.
                if (sharedPreferences.getBoolean("58767552575589", true)) {
                    // first load: store a false flag for every preset background that has none yet
                    SharedPreferences preferences = AppContextHolder.getInstance().getContext().getSharedPreferences("548464864", 0);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putBoolean("58767552575589", false);
                    edit.apply();
                    for (BackgroundLayoutItem backgroundLayoutItem : (ArrayList<BackgroundLayoutItem>) clickHost.items) {
                        Background background = backgroundLayoutItem.background;
                        if (background != null) {
                            String backgroundId = String.valueOf(background.id);
                            // A background that already has a stored value is left alone, so an
                            // existing flag is never overwritten.
                            if (!preferences.contains(backgroundId)) {
                                String[] presetIds = ClickHost.presetIds;
                                int index = 0;
                                boolean preset = false;
                                while (true) {
                                    // Scans the first 106 preset ids in order and stops at the
                                    // first match, so presetIds needs at least 106 entries for the
                                    // scan to stay in range.
                                    if (index < 106) {
                                        if (presetIds[index].equals(String.valueOf(background.id))) {
                                            preset = true;
                                            break;
                                        } else {
                                            index++;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                if (preset) {
                                    // The same editor is applied after each match, so each new
                                    // flag is persisted together with any entries written earlier.
                                    edit.putBoolean(backgroundId, false);
                                    edit.apply();
                                }
                            }
                        }
                    }
                }
                // Notifies on every call, including when the first-load block is skipped.
                clickHost.notifyDataSetChanged();
                return;
            case 5:
                Sticker2ContentActivity sticker2ContentActivity = (Sticker2ContentActivity) this.target;
                Collection stickers = (List) obj;
                Sticker2ContentActivity.Companion stickerCompanion = Sticker2ContentActivity.Companion;
                ((StickerPreviewBaseBinding) sticker2ContentActivity.getBinding()).contentPlaceholder.setBackgroundResource(R.drawable.bg_white_corners_12dp);
                if (!(stickers == null || stickers.isEmpty())) {
                    nonEmpty = 1;
                }
                if (nonEmpty != 0) {
                    StickerAdapter stickerAdapter = sticker2ContentActivity.adapter;
                    stickerAdapter.items.clear();
                    if (!stickers.isEmpty()) {
                        stickerAdapter.items.addAll(stickers);
                    }
                    stickerAdapter.notifyDataSetChanged();
                    ((StickerPreviewBaseBinding) sticker2ContentActivity.getBinding()).scrollContainer.getScrollBarSize();
                    return;
                }
                return;
            case 6:
                WallpaperUnlockDialog wallpaperUnlockDialog = (WallpaperUnlockDialog) this.target;
                Boolean success = (Boolean) obj;
                WallpaperUnlockDialog.Companion dialogCompanion = WallpaperUnlockDialog.Companion;
                // True hides the step-one finish icon and labels step one Apply, while false shows
                // the icon and labels it OK; either value sets both views.
                if (success.booleanValue()) {
                    ViewBinding viewBinding = wallpaperUnlockDialog.binding;
                    AppCompatImageView finishIcon = ((WallpaperDialogUnlockConfirmBinding) viewBinding).ivStep1Finish;
                    finishIcon.setVisibility(View.GONE);
                    ((WallpaperDialogUnlockConfirmBinding) viewBinding).step1.setText(wallpaperUnlockDialog.getString(R.string.apply));
                    return;
                }
                ViewBinding dialogBinding = wallpaperUnlockDialog.binding;
                View finishView = ((WallpaperDialogUnlockConfirmBinding) dialogBinding).ivStep1Finish;
                finishView.setVisibility(View.VISIBLE);
                ((WallpaperDialogUnlockConfirmBinding) dialogBinding).step1.setText(wallpaperUnlockDialog.getString(R.string.ok));
                return;
            case 7:
                WallpaperManagementFragment wallpaperManagementFragment = (WallpaperManagementFragment) this.target;
                List wallpapers = (List) obj;
                int managementDefault = WallpaperManagementFragment.defaultIndex;
                // The items are replaced wholesale, so an empty list clears the screen.
                WallpaperManagerAdapter wallpaperManagerAdapter = wallpaperManagementFragment.adapter;
                wallpaperManagerAdapter.items.clear();
                wallpaperManagerAdapter.items.addAll(wallpapers);
                wallpaperManagerAdapter.notifyDataSetChanged();
                return;
            case 8:
                final ThemeContentActivity themeContentActivity = (ThemeContentActivity) this.target;
                String imageUrl = (String) obj;
                int themeDefault = ThemeContentActivity.DEFAULT_VALUE;
                // A null or blank URL skips loading and keeps the current image; otherwise the
                // image is center-cropped and then rounded with a 12 dp radius converted to pixels
                // for this activity.
                if (!(imageUrl == null || StringsKt.isBlank(imageUrl))) {
                    Glide.with(themeContentActivity).load(imageUrl).placeholder(R.drawable.img_placeholder_corners_12dp).error(R.drawable.img_placeholder_corners_12dp).apply(new RequestOptions().centerCrop().transform(new RoundedTransformation(TextUtils2.dpToPx(themeContentActivity, 12.0f)))).into(((RatioPreviewBaseBinding) themeContentActivity.getBinding()).ratioImage);
                    return;
                }
                return;
            default:
                // Any kind other than 0 to 8 lands here, so every unmatched kind is treated as a
                // download-failure flag for a ThemeDetailActivity.
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.target;
                Boolean failed = (Boolean) obj;
                ThemeDetailActivity.Companion detailFactory = ThemeDetailActivity.Companion;
                // Only true reacts: after the toast the loading spinner and the done tick hide and the
                // failure is forwarded to the progress dialog as a one-shot failedEvent pulse, true then false.
                if (failed.booleanValue()) {
                    themeDetailActivity.showToast(R.string.download_failed);
                    ((ThemeDetailBinding) themeDetailActivity.getBinding()).loadingBar.setVisibility(View.GONE);
                    ((ThemeDetailBinding) themeDetailActivity.getBinding()).ivDownloadComplete.setVisibility(View.GONE);
                    themeDetailActivity.getDownloadViewModel().failedEvent.setValue(Boolean.TRUE);
                    themeDetailActivity.getDownloadViewModel().failedEvent.setValue(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
