/*
 * Handles the response to the theme-list request made by ThemeListFragment.loadThemes. Every
 * failure ends in ThemeListFragment.showEmptyMessage: onError passes the server's message,
 * onNetworkError a string resource, and onServerError a fixed text. onSuccess reads the list from
 * the response body, switches the EmptyLayout to content, turns each kept Theme into a
 * ThreeDimenThumb and replaces the adapter's items. A missing body or list shows the empty-data
 * message instead.
 */
package store.theme;

import app.keyboard.theme.ThemeManager;

import android.app.Activity;
import android.text.TextUtils;

import com.ikeyboard.theme.pink.roses.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.threedimen.model.ThreeDimenThumb;
import com.bralerix.widget.EmptyLayout;

import apps.PackageHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adapters.ThemeAdapter;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeRequestCallback extends RequestManager.Callback {
    public final ThemeListFragment fragment;

    @Override
    public final void onError(RequestManager.Error errorType, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // showEmptyMessage itself checks that the fragment is still added, so no check is made
        // here.
        ThemeListFragment.showEmptyMessage(fragment, message);
    }

    @Override
    public final void onNetworkError(IOException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The message is shown only if the activity exists, is not finishing and the fragment is
        // still added; otherwise the error is dropped.
        if (fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            boolean isFinishing = false;
            if (activity != null) {
                isFinishing = activity.isFinishing();
            }
            if (!isFinishing && !fragment.isDetached() && fragment.isAdded()) {
                String string = fragment.getString(R.string.server_error_text);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.server_error_text)");
                ThemeListFragment.showEmptyMessage(fragment, string);
            }
        }
    }

    @Override
    public final void onServerError(Response result, String message) {
        ThemeListFragment.showEmptyMessage(fragment, "Server Error!");
    }

    @Override
    public final void onSuccess(Response requestResult, Object resultData) {
        ResultData<ThemeList> themeList = (ResultData<ThemeList>) resultData;
        if (fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            boolean isFinishing = false;
            if (activity != null) {
                isFinishing = activity.isFinishing();
            }
            if (!isFinishing) {
                if (!fragment.isDetached() && fragment.isAdded()) {
                    ThemeList preview = null;
                    // The list comes from requestResult.body(). A null response or body leaves
                    // preview null and falls through to the empty-data message.
                    if (requestResult != null) {
                        ResultData body = (ResultData) requestResult.body();
                        preview = body != null ? (ThemeList) body.data : null;
                    }
                    if (preview != null && preview.themeList != null) {
                        final ThemeListFragment fragment = this.fragment;
                        if (!fragment.isDetached() && fragment.isAdded()) {
                            EmptyLayout emptyLayout;
                            emptyLayout = fragment.emptyLayout;
                            if (emptyLayout != null) {
                                emptyLayout.setContentVisible(true);
                            }

                            emptyLayout = fragment.emptyLayout;
                            if (emptyLayout != null) {
                                emptyLayout.setEmptyVisible(false);
                            }

                            emptyLayout = fragment.emptyLayout;
                            if (emptyLayout != null) {
                                emptyLayout.setLoadingVisible(false);
                            }

                            // count tracks the list's current size as installed entries are
                            // removed.
                            int count = preview.themeList.size();
                            List<ThreeDimenThumb> thumbList = new ArrayList<>();
                            int number = 8;
                            // Installed themes are dropped while more than eight entries remain
                            for (int index = 0; index < count; ++index) {
                                Theme theme = preview.themeList.get(index);
                                // The size check comes first, so install lookups stop once eight
                                // entries remain. A theme counts as installed if its package is on
                                // the device or ThemeManager holds it. For example, with 10 themes
                                // whose first three are installed, two are removed (10→9→8) and
                                // the third is kept.
                                boolean isInstalled = count > number && (PackageHelper.isInstalled(fragment.getContext(), theme.pkg_name) || ThemeManager.Holder.instance.hasTheme(theme.pkg_name));
                                if (!isInstalled) {

                                    String thumb = theme.icon;
                                    // The compressed preview is preferred as the thumbnail; the
                                    // icon is used when previewCompress is empty.
                                    if (!TextUtils.isEmpty(theme.previewCompress)) {
                                        thumb = theme.previewCompress;
                                    }
                                    // Because removed entries shift the list, index equals the
                                    // item's position in thumbList, so the last argument is true
                                    // at positions 0, 2, 4 and so on.
                                    ThreeDimenThumb item = new ThreeDimenThumb(thumb, "GET", theme.pkg_name, theme.download_url, theme.key, theme.name, index % 2 == 0);
                                    thumbList.add(item);
                                } else {
                                    // Removing shifts the next theme into this slot. Decrementing
                                    // index re-examines it on the next pass and keeps count in
                                    // step with the list size.
                                    preview.themeList.remove(index);
                                    --count;
                                    --index;
                                }
                            }

                            ThemeAdapter themeAdapter = fragment.adapter;
                            if (themeAdapter != null) {
                                // The adapter's items are replaced rather than appended, and then
                                // the whole grid is redrawn.
                                themeAdapter.items.clear();
                                themeAdapter.items.addAll(thumbList);
                                themeAdapter.notifyDataSetChanged();
                            }
                        }

                        return;
                    }


                    // Reached when the body, its data or its themeList is null. An empty list
                    // still takes the content path, with no items.
                    String emptyResp = this.fragment.getString(R.string.empty_data);
                    Intrinsics.checkNotNullExpressionValue(emptyResp, "getString(R.string.empty_data)");
                    ThemeListFragment.showEmptyMessage(this.fragment, emptyResp);
                }
            }
        }
    }

    public ThemeRequestCallback(ThemeListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
