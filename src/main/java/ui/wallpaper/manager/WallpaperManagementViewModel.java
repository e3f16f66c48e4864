package ui.wallpaper.manager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.wallpaper.WallpaperManagerItem;

import java.util.List;

/**
 * List and empty-state data for the management screen; each alias is the same LiveData object
 * under a second name.
 */
public final class WallpaperManagementViewModel extends ViewModel {
    public final MutableLiveData<List<WallpaperManagerItem>> itemsLiveData = new MutableLiveData<>();
    // Same instance as itemsLiveData, observed by the fragment.
    public final MutableLiveData<List<WallpaperManagerItem>> itemsAlias = itemsLiveData;
    /**
     * Set only on removal here, so it may stay unset after the first load.
     */
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    // Same instance as emptyState, observed by the fragment.
    public final MutableLiveData<Boolean> emptyAlias = emptyState;
}
