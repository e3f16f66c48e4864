/*
 * Handles a delete request for one wallpaper. It drops every matching item from the view model's
 * list, updates the empty flag, and starts the stored-wallpaper deletion in the background. It
 * reaches the view model through the adapter's fragment back-reference, so the adapter must be the
 * fragment's subclass.
 */
package ui.wallpaper.manager;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperManagerItem;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.config.AppCoroutineScope;
import functions.Listener;
import runtime.LambdaBase;
import kotlin.Unit;
import app.wallpaper.local.DeleteWallpaperAction;
import app.wallpaper.local.WallpaperStore;

public final class WallpaperRemovedHandler extends LambdaBase implements Listener {
    public final WallpaperManagerAdapter adapter;

    public WallpaperRemovedHandler(WallpaperManagerAdapter wallpaperManagerAdapter) {
        super(1);
        this.adapter = wallpaperManagerAdapter;
    }

    @Override
    public final Object invoke(Object o) {
        Wallpaper wallpaper2 = (Wallpaper) o;
        Intrinsics.checkNotNullParameter(wallpaper2, "it");
        WallpaperManagerAdapter wallpaperManagerAdapter = this.adapter;
        Objects.requireNonNull(wallpaperManagerAdapter);
        // A plain WallpaperManagerAdapter here throws a ClassCastException.
        WallpaperManagementFragment fragment = ((WallpaperManagementFragment.FragmentAdapter) wallpaperManagerAdapter).fragment;
        int index = WallpaperManagementFragment.defaultIndex;
        WallpaperManagementViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        List<WallpaperManagerItem> value = viewModel.itemsLiveData.getValue();
        // When no list has been loaded, nothing is removed and no deletion is started.
        if (value != null) {
            // A new list is posted rather than the old one being edited, so observers see a new
            // instance.
            List list = CollectionsKt.toMutableList(value);
            WallpaperKeyMatcher wallpaperKeyMatcher = new WallpaperKeyMatcher(wallpaper2);
            // Removes all items whose key matches, duplicates included. For keys [a, b, a],
            // deleting a leaves [b], and the empty flag becomes false.
            CollectionsKt.removeAll(list, wallpaperKeyMatcher);
            viewModel.itemsLiveData.setValue(list);
            viewModel.emptyState.setValue(list.isEmpty());
            WallpaperStore store = WallpaperStore.INSTANCE;
            // Runs on the app-wide scope, so the deletion keeps going even if the fragment's view
            // model is cleared.
            kotlinx.coroutines.BuildersKt.launch(AppCoroutineScope.instance, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteWallpaperAction(wallpaper2, null));
        }
        return Unit.INSTANCE;
    }
}
