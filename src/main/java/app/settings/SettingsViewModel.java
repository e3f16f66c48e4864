/*
 * Starts building the rows as soon as the view model is created, on the IO dispatcher inside
 * viewModelScope, so the work is cancelled when the view model is cleared.
 */
package app.settings;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The settings menu's rows, built off the main thread by SettingsItemsCoroutine and published in
 * itemClicks.
 */
public final class SettingsViewModel extends AndroidViewModel {
    public final MutableLiveData<List<SettingsItem>> itemClicks = new MutableLiveData<>();

    public SettingsViewModel(Application application) {
        super(application);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, completion) -> {
                    // postValue is required because this runs off the main thread; observers
                    // receive the list on the main thread.
                    itemClicks.postValue((List<SettingsItem>) new SettingsItemsCoroutine(this, null).invoke(scope, completion));
                    return Unit.INSTANCE;
                });
    }
}
