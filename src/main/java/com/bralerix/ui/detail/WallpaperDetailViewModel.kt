/*
 * Holds one flag in a ViewModel, so the flag survives recreation of the activity while the ad is
 * still loading.
 */
package com.bralerix.ui.detail

import androidx.lifecycle.ViewModel

/**
 * Wallpaper detail state around the rewarded unlock: set while a reward was asked for before the
 * ad had loaded.
 */
class WallpaperDetailViewModel : ViewModel() {
    @JvmField var waitingReward = false
}
