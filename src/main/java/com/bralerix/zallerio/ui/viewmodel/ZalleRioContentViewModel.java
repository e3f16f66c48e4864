/*
 * Holds one font's detail screen state as LiveData: setFont fills title, letters and status,
 * download runs the add flow in a coroutine, and apply switches the keyboard to the font. The
 * activity observes each LiveData, and every setValue call must run on the main thread.
 */
package com.bralerix.zallerio.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bralerix.zallerio.ZalleRio;
import com.bralerix.zallerio.model.ZalleRioResouce;

import app.observer.ZalleRioManager;
import appcontext.AppContextHolder;
import font.FontStatus;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import zallerio.download.DownloadZalleRioContinuationKt;

/**
 * One cool font's detail: its state (add, apply, being added), the add progress, and the apply
 * that sends the keyboard to the font.
 */
public final class ZalleRioContentViewModel extends ViewModel {
    public final FontStatus downloadingState = FontStatus.DOWNLOADING;
    public final FontStatus finishedState = FontStatus.APPLY;
    public ZalleRioResouce zalleRio;
    public FontStatus state = FontStatus.DOWNLOAD;
    public final MutableLiveData<FontStatus> status = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> content = new MutableLiveData<>();
    public final MutableLiveData<Boolean> applied = new MutableLiveData<>();

    public final void setFont(ZalleRioResouce font) {
        zalleRio = font;
        title.setValue(font.getPreview());
        // Lowercase letters are preferred, then uppercase, then the preview itself; for example
        // lowercase letters {"a","b"} give the content "a b".
        String[] letters = font.getLowCaseArray() != null ? font.getLowCaseArray() : font.getUpperCaseArray();
        content.setValue(letters == null ? font.getPreview() : String.join(" ", letters));
        // contains() matches by preview, so any added font with the same preview counts as added.
        state = ZalleRioManager.getInstance().getAddedCoolFonts().contains(font) || font.isAdded ? FontStatus.APPLY : FontStatus.DOWNLOAD;
        notifyChanged();
    }

    public final void notifyChanged() {
        status.setValue(state);
    }

    /**
     * Adds the font and sets the keyboard to it, with the add progress shown on the way.
     */
    public final void download() {
        // Runs in viewModelScope, so the flow is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DownloadZalleRioContinuationKt.downloadZalleRio(this, continuation));
    }

    public final void apply() {
        // Before setFont has run, a click on apply does nothing.
        if (zalleRio != null) {
            // Reapplying the style already in use is skipped, but applied is still set so the
            // screen reacts the same way.
            if (!zalleRio.getPreview().equals(ZalleRio.getInstance().getZalleRioStyle())) {
                ZalleRioManager.getInstance().applyZalleRio(AppContextHolder.getInstance().getContext(), zalleRio);
            }
            applied.setValue(true);
        }
    }
}
