/*
 * Keeps the typing language in a shared AtomicReference that starts at the default locale. apply
 * sets it from a context's configuration, the language board sets it directly, and
 * INSTANCE.getLocale reads it. VoiceInput hands typing over to the first shortcut input method the
 * system reports.
 */
package app.input;

import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.android.inputmethod.latin.LatinIME;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The language the keyboard types in (the system's until applied from a context), and voice
 * input through the system's voice keyboard.
 */
public final class AppLocale {
    public static final AppLocale INSTANCE = new AppLocale();
    public static final AtomicReference<Locale> current = new AtomicReference<>(Locale.getDefault());
    public static final VoiceInput inputController = new VoiceInput();

    public Locale getLocale() {
        return current.get();
    }

    public static void apply(Context context) {
        // Takes the configuration's primary locale, replacing any language picked on the board.
        current.set(context.getResources().getConfiguration().locale);
    }

    /** Switches to the first shortcut input method (a voice keyboard) the system offers. */
    public static final class VoiceInput {
        public boolean startVoiceInput(LatinIME ime) {
            if (ime == null) {
                return false;
            }
            InputMethodManager manager = (InputMethodManager) ime.getSystemService(Context.INPUT_METHOD_SERVICE);
            Map<InputMethodInfo, List<InputMethodSubtype>> shortcuts = manager.getShortcutInputMethodsAndSubtypes();
            // Only the first entry the map yields is used, because the loop returns after one
            // switch.
            for (Map.Entry<InputMethodInfo, List<InputMethodSubtype>> entry : shortcuts.entrySet()) {
                String id = entry.getKey().getId();
                List<InputMethodSubtype> subtypes = entry.getValue();
                // The overload that passes a subtype exists only from Android P on. Earlier
                // versions, or an entry with no subtypes, switch by id alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !subtypes.isEmpty()) {
                    ime.switchInputMethod(id, subtypes.get(0));
                } else {
                    ime.switchInputMethod(id);
                }
                return true;
            }
            // Reached when the system offers no shortcut input method.
            return false;
        }
    }
}
