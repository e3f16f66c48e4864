package app.theme.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

/**
 * Shared state between the download flow and DownloadProgressDialog: percent, completion flag, an
 * apply event and a failure event.
 */
public final class DownloadViewModel extends ViewModel {
    public final MutableLiveData<Integer> progressLive = new MutableLiveData<>();
    public final MutableLiveData progressData = progressLive;
    public final MutableLiveData<Boolean> doneLive = new MutableLiveData<>();
    public final MutableLiveData doneData = doneLive;
    public final MutableLiveData<Unit> eventLive = new MutableLiveData<>();
    public final MutableLiveData eventData = eventLive;
    public final MutableLiveData<Boolean> failedEvent = new MutableLiveData<>();
}
