/*
 * Turns the JSON theme passed in the intent into LiveData values that the save screen observes.
 * The constructor decodes the theme, loads its saved background picture or its colour, and sets
 * the key colours. Some LiveData fields are second names for the same object, so a value set
 * through either name reaches observers of both. clear resets only a static tracker field and
 * leaves every LiveData value as it was.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.model.CustomTheme2;
import com.google.gson.Gson;

import java.io.File;

import app.theme.tracking.CustomThemeTracker;
import bf.PreinstalledTheme;
import diytheme.DiyThemeStatus;

/**
 * The DIY save screen's state: the edited theme (the intent's "custom_theme" JSON), its preview
 * parts, the unlock state, and the saved theme once the unlock is earned.
 */
public final class DiyThemeSaveViewModel extends ViewModel {
    public final CustomTheme2 customTheme;
    public PreinstalledTheme currentTheme;

    public final MutableLiveData<DiyThemeStatus> resultState = new MutableLiveData<>(DiyThemeStatus.PURCHASE);
    /**
     * actionState and resultState are one object, not two copies, and both start at PURCHASE.
     */
    public final MutableLiveData<DiyThemeStatus> actionState = resultState;
    public final MutableLiveData<Boolean> errorEvents = new MutableLiveData<>();
    /** The keyboard background picture. */
    public final MutableLiveData<Drawable> purchaseState = new MutableLiveData<>();
    /** Key label colour. */
    public final MutableLiveData<Integer> uiMode = new MutableLiveData<>();
    /** True when there is no theme to save: the screen closes. */
    public final MutableLiveData<Boolean> activityEvents = new MutableLiveData<>();
    /** Key label font. */
    public final MutableLiveData<Typeface> viewUpdates = new MutableLiveData<>();
    /** Key colour and key drawable. */
    public final MutableLiveData<Integer> uiChange = new MutableLiveData<>();
    public final MutableLiveData<Drawable> uiState = new MutableLiveData<>();
    /** Function key colour and drawable. */
    public final MutableLiveData<Integer> previewColor = new MutableLiveData<>();
    public final MutableLiveData<Drawable> previewDrawable = new MutableLiveData<>();
    /** Divider colour (0 hides them) and keyboard background drawable. */
    public final MutableLiveData<Integer> previewColorDup = new MutableLiveData<>();
    public final MutableLiveData<Drawable> previewDrawableDup = new MutableLiveData<>();
    /** True once the theme is applied: the try-out screen follows. */
    public final MutableLiveData<Boolean> applying = new MutableLiveData<>();
    /**
     * dispatch is the same LiveData object as applying.
     */
    public final MutableLiveData<Boolean> dispatch = applying;

    public DiyThemeSaveViewModel(Application application, Intent intent) {
        String json = intent.getStringExtra("custom_theme");
        // Gson throws JsonSyntaxException on malformed text and nothing here catches it, so such
        // text makes the constructor throw.
        customTheme = json == null ? null : new Gson().fromJson(json, CustomTheme2.class);
        if (customTheme == null) {
            // With no theme every preview LiveData stays unset; only activityEvents carries true.
            activityEvents.setValue(true);
            return;
        }
        // Whatever the JSON held, the theme starts out as unsaved on this screen.
        customTheme.isSaved = false;
        // getDir names a private app directory and creates it if missing. The picture is found by
        // timeStamp, so a theme with timeStamp 42 is read from 42.jpg in that directory.
        File picture = new File(application.getDir("custom_theme", Context.MODE_PRIVATE), customTheme.timeStamp + ".jpg");
        if (picture.exists()) {
            // BitmapFactory.decodeFile returns null for a file it cannot decode, which gives a
            // drawable with no bitmap rather than an error.
            purchaseState.setValue(new BitmapDrawable(application.getResources(), BitmapFactory.decodeFile(picture.getAbsolutePath())));
        } else if (customTheme.backgroundColor != -1) {
            previewDrawableDup.setValue(new ColorDrawable(customTheme.backgroundColor));
        }
        // A popupBackgroundColor of 0 leaves both colour values unset; any other value goes to the
        // key colour and the function-key colour alike.
        if (customTheme.popupBackgroundColor != 0) {
            uiChange.setValue(customTheme.popupBackgroundColor);
            previewColor.setValue(customTheme.popupBackgroundColor);
        }
        // Always 0 here, so the dividers start hidden.
        previewColorDup.setValue(0);
    }

    /** Leaving the screen ends the DIY session's tracking. */
    public final void clear() {
        // Only this static CustomThemeTracker field changes; the screen has to call this method
        // itself.
        CustomThemeTracker.lastBackgroundUrl = null;
    }
}
