/*
 * Holds the LiveData streams that the wallpaper detail screen and its unlock sheet observe;
 * @JvmField exposes them to Java as plain fields without getters.
 */
package app.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the wallpaper detail screen and its unlock sheet. VIP state is only what the app
 * stores: nothing sets it here. showLoading and viewUpdates are the same LiveData.
 */
class WallpaperUnlockViewModel : ViewModel() {
    @JvmField val isVip = MutableLiveData<Boolean>()
    @JvmField val vipRequestEvent = MutableLiveData<Boolean>()
    @JvmField val unlockEvent = MutableLiveData<Boolean>()
    @JvmField val showLoading = MutableLiveData<Boolean>()
    /**
     * Observers of either name receive every value posted through the other.
     */
    @JvmField val viewUpdates = showLoading
    @JvmField val uiChanges = MutableLiveData<Boolean>()
}
