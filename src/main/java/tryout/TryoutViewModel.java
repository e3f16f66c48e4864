/*
 * Two MutableLiveData holders exposed through read-only aliases. uiEvent and listEvent are the
 * same object as items, and previewEvent is the same object as themeLoaded, so observers of an
 * alias see every value set on its source.
 */
package tryout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;

import java.util.List;

/**
 * State of the try-out screen: the chat-style rows and whether its theme was found. The screen's
 * list follows items, and its keyboard-preview check runs when the theme is loaded.
 */
public final class TryoutViewModel extends ViewModel {

    public final MutableLiveData<List<Multiple>> items = new MutableLiveData<>();
    public final MutableLiveData<Boolean> themeLoaded = new MutableLiveData<>();

    /**
     * Setting themeLoaded triggers previewEvent observers directly; there is no separate event
     * stream.
     */
    public final LiveData<Boolean> previewEvent = themeLoaded;
    public final LiveData<List<Multiple>> uiEvent = items;
    public final LiveData<List<Multiple>> listEvent = items;
}
