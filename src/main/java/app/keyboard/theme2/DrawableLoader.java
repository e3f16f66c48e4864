/*
 * Resolves theme drawables by name from a theme folder and caches them, or, when built with four
 * providers, acts as a provider that builds a WorkStarter. loadDrawable is the entry point: it
 * serves cached entries, uses a bundled resource for "transparent", and for names with an XML
 * descriptor composes state drawables from other names by calling itself again. For every other
 * name it turns a loaded bitmap into a nine-patch or plain drawable. The two constructors fill the
 * same four fields with different types, so each instance suits only the methods matching its
 * constructor.
 */
package app.keyboard.theme2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.ArrayMap;

import androidx.appcompat.content.res.AppCompatResources;

import com.ikeyboard.theme.pink.roses.R;

import app.settings.ValueProvider;

import guard.ExecutionGuard;

import java.io.File;
import java.util.concurrent.Executor;

import app.keyboard.Key;

import persistence.EventRepository;

public final class DrawableLoader implements ValueProvider {
    /**
     * These four fields hold either context, folder path, bitmap loader and cache, or four
     * providers, depending on the constructor.
     */
    public final Object context;
    public final Object filePath;

    public final Object imageLoader;
    public final Object drawableCache;

    /**
     * Returns null when nothing can be built. Failures are not cached, so a missing name is looked
     * up again on every call.
     */
    public final Drawable loadDrawable(String name) {
        Intrinsics.checkNotNull(name, "name");
        Drawable drawable = (Drawable) ((ArrayMap) drawableCache).get(name);
        if (drawable != null) {
            return drawable;
        }
        Drawable createdDrawable = null;
        try {
            // "transparent" always comes from the app's own resources, never from the theme
            // folder.
            if (Intrinsics.areEqual(name, "transparent")) {
                createdDrawable = AppCompatResources.getDrawable((Context) context, R.drawable.transparent);
            } else if (new File(filePath + "/res/drawable/" + name + ".xml").exists()) {
                switch (name) {
                    case "btn_keyboard_key": {
                        createdDrawable = createKeyDrawable();
                        break;
                    }
                    case "btn_keyboard_key_functional": {
                        createdDrawable = createStateDrawable("btn_keyboard_key_functional_normal", "btn_keyboard_key_functional_pressed");
                        break;
                    }
                    case "btn_keyboard_key_popup": {
                        // The popup key reuses the functional normal and pressed pair.
                        createdDrawable = createStateDrawable("btn_keyboard_key_functional_normal", "btn_keyboard_key_functional_pressed");
                        break;
                    }
                    case "sym_keyboard_return": {
                        createdDrawable = createStateDrawable("sym_keyboard_return_normal", "sym_keyboard_return_pressed");
                        break;
                    }
                    case "sym_keyboard_delete": {
                        createdDrawable = createStateDrawable("sym_keyboard_delete_normal", "sym_keyboard_delete_pressed");
                        break;
                    }
                    case "suggestion_menu_key_background": {
                        createdDrawable = createStateDrawable("transparent", "btn_keyboard_key_popup_selected");
                        break;
                    }
                    case "sym_keyboard_smiley": {
                        // These names take on the drawable of their "_normal" variant with no
                        // pressed state, going through the cache like any other lookup.
                        createdDrawable = loadDrawable("sym_keyboard_smiley_normal");
                        break;
                    }
                    case "sym_keyboard_language_switch": {
                        createdDrawable = loadDrawable("sym_keyboard_language_switch_normal");
                        break;
                    }
                    case "sym_suggestion_menu_hide": {
                        createdDrawable = loadDrawable("sym_suggestion_menu_hide_normal");
                        break;
                    }
                }
            } else {
                // Names without a descriptor are read as bitmaps. A null bitmap leaves the result
                // null.
                Bitmap bitmap = ((themeres.DrawableLoader) imageLoader).loadBitmap(name);
                if (bitmap != null) {
                    byte[] chunk = bitmap.getNinePatchChunk();
                    // A valid nine-patch chunk gives a stretchable drawable with empty padding.
                    // Both drawable kinds use the system Resources, not the app's.
                    createdDrawable = NinePatch.isNinePatchChunk(chunk) ?
                            new NinePatchDrawable(Resources.getSystem(), bitmap, chunk, new Rect(), null) :
                            new BitmapDrawable(Resources.getSystem(), bitmap);
                }
            }
        } catch (Exception ignored) {
        }
        if (createdDrawable != null) {
            ((ArrayMap) drawableCache).put(name, createdDrawable);
        }
        return createdDrawable;
    }

    @Override
    public final Object get() {
        // Each call pulls fresh values from the four providers and returns a new WorkStarter.
        Executor executor = (Executor) ((ValueProvider) (context)).get();
        EventRepository clock = (EventRepository) ((ValueProvider) (filePath)).get();
        StateCallback recorder = (StateCallback) ((ValueProvider) (imageLoader)).get();
        ExecutionGuard service = (ExecutionGuard) ((ValueProvider) (drawableCache)).get();
        return new WorkStarter(executor, clock, recorder, service);
    }

    public DrawableLoader(Context context, String filePath, themeres.DrawableLoader imageLoader) {
        Intrinsics.checkNotNull(filePath, "filePath");
        this.context = context;
        this.filePath = filePath;
        this.imageLoader = imageLoader;
        // Starts with room for ten entries; the map grows past that as more names are loaded.
        this.drawableCache = new ArrayMap<>(10);
    }

    public DrawableLoader(ValueProvider clock, ValueProvider context, ValueProvider storage, ValueProvider recorder) {
        this.context = clock;
        this.filePath = context;
        this.imageLoader = storage;
        this.drawableCache = recorder;
    }

    /**
     * @return null if failed
     */
    public final Drawable createKeyDrawable() {
        // With no normal image there is no key background (null); with no pressed image the plain
        // normal drawable is returned.
        Drawable normal = loadDrawable("btn_keyboard_key_normal_normal");
        if (normal == null) {
            return null;
        }
        Drawable pressed = loadDrawable("btn_keyboard_key_normal_pressed");
        if (pressed == null) {
            return normal;
        }
        // StateListDrawable uses the first entry whose state set matches, so the specific
        // functional, space and toggle entries must be added before the generic pressed and normal
        // ones, or those would match first.
        StateListDrawable drawable = new StateListDrawable();

        Drawable functional_pressed = loadDrawable("btn_keyboard_key_functional_pressed");
        Drawable functional_normal = loadDrawable("btn_keyboard_key_functional_normal");
        Drawable spacebar_pressed = loadDrawable("btn_keyboard_spacekey_normal_pressed");
        Drawable spacebar_normal = loadDrawable("btn_keyboard_spacekey_normal_normal");
        Drawable keyboard_toggle_pressed_on = loadDrawable("btn_keyboard_key_toggle_pressed_on");
        Drawable keyboard_toggle_normal_on = loadDrawable("btn_keyboard_key_toggle_normal_on");
        Drawable translucent = loadDrawable("transparent");

        if (functional_pressed != null) {
            drawable.addState(Key.FUNCTIONAL_PRESSED, functional_pressed);
        }

        if (functional_normal != null) {
            drawable.addState(Key.FUNCTIONAL_NORMAL, functional_normal);
        }

        if (spacebar_pressed != null) {
            drawable.addState(Key.SPACE_PRESSED, spacebar_pressed);
        }

        if (spacebar_normal != null) {
            drawable.addState(Key.SPACE_NORMAL, spacebar_normal);
        }

        if (keyboard_toggle_pressed_on != null) {
            drawable.addState(Key.TOGGLE_ON_PRESSED, keyboard_toggle_pressed_on);
        }

        // Toggle-off keys reuse the functional pressed and normal images.
        if (functional_pressed != null) {
            drawable.addState(Key.TOGGLE_OFF_PRESSED, functional_pressed);
        }

        if (keyboard_toggle_normal_on != null) {
            drawable.addState(Key.TOGGLE_ON_NORMAL, keyboard_toggle_normal_on);
        }

        if (functional_normal != null) {
            drawable.addState(Key.TOGGLE_OFF_NORMAL, functional_normal);
        }
        if (translucent != null) {
            drawable.addState(Key.EMPTY, translucent);
        }
        // Added last as fallbacks; these two are always present because both were checked above.
        drawable.addState(Key.PRESSED, pressed);
        drawable.addState(Key.NORMAL, normal);
        return drawable;
    }

    /**
     * @return null if failed
     */
    public final Drawable createStateDrawable(String normalName, String pressedName) {
        // The same fallback as for the main key: null without a normal image, the normal image
        // alone without a pressed one.
        Drawable normal = loadDrawable(normalName);
        if (normal == null) {
            return null;
        }
        Drawable pressed = loadDrawable(pressedName);
        if (pressed == null) {
            return normal;
        }
        StateListDrawable drawable = new StateListDrawable();
        // Pressed goes first so that, by first-match order, a pressed key is not caught by the
        // normal entry.
        drawable.addState(Key.PRESSED, pressed);
        drawable.addState(Key.NORMAL, normal);
        return drawable;
    }
}
