/*
 * Holds a loading state and a list of string pairs as LiveData. Each public alias refers to the
 * same object as its mutable field, so observers of either one see every write.
 */
package app.home.theme;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.Pair;

import state.LoadingState;

public final class ThemeListViewModel extends ViewModel {
    public final MutableLiveData<LoadingState> mutableState = new MutableLiveData<>();
    public final MutableLiveData state = mutableState;

    public final MutableLiveData<List<Pair<String, String>>> mutableItems = new MutableLiveData<>();
    public final MutableLiveData items = mutableItems;
}
