/*
 * Robolectric tests that drive LatinIME end to end. Each test creates the service, attaches its
 * input view to an activity window, lays it out 1080 px wide and starts input on a real EditText's
 * InputConnection. The tests then send MotionEvents to the KeyboardView, the candidate strip, the
 * toolbar or the popups. They idle the main looper so posted work runs, then check the editor
 * text, logs, stats counters, analytics events, the boards held by FloatSettings, and drawn
 * pixels. Theme tests install packages under the files directory, apply them through
 * ThemeManager.Holder.INSTANCE and clear its currentTheme in finally. layOut reassigns
 * keyboardView, so key lookups use the keyboard from the most recent layout.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import app.keyboard.theme.ThemeLoadTaskRunner;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.widget.TextView;
import app.keyboard.stats.KeyboardStats;
import com.google.firebase.analytics.FirebaseAnalytics;
import org.robolectric.shadows.ShadowLog;
import android.graphics.Color;
import android.widget.ImageView;
import androidx.core.widget.ImageViewCompat;
import com.bralerix.gravity.GravityView;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import java.io.File;
import java.io.FileOutputStream;
import app.keyboard.theme.ThemeManager;
import app.ui.settings.AdvancedSettingsFragment;
import board.BoardType;
import boardview.BoardView;
import com.bralerix.ui.SettingsActivity;
import com.bralerix.widget.DragScaleLayout;
import com.ikeyboard.theme.pink.roses.R;
import floating.FloatSettings;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import ie.InputViewHolder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import popup2.ResizablePopup;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.keyboard.Key;
import app.keyboard.Keyboard;
import app.popup.BasePopup;
import app.popup.EmoticonPopup;
import app.popup.PopupManager;
import appcontext.AppContextHolder;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    /**
     * This is kept so tearDown can destroy the service and the resize test can replace it with a
     * new one.
     */
    private ServiceController<LatinIME> service;
    private LatinIME ime;
    private EditText editor;
    /**
     * This is set by layOut to the first KeyboardView found in the input view laid out last.
     */
    private KeyboardView keyboardView;

    @Before
    public void setUp() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        // create() only runs onCreate; the input view and input start are set up by hand below.
        service = Robolectric.buildService(LatinIME.class).create();
        ime = service.get();
        showInputView();

        // The editor's InputConnection receives every commit, so the tests read typed text
        // straight from the editor.
        editor = new EditText(RuntimeEnvironment.getApplication());
        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.chat";
        InputConnection connection = editor.onCreateInputConnection(info);
        InputMethodService.InputMethodImpl impl =
                (InputMethodService.InputMethodImpl) ime.onCreateInputMethodInterface();
        // startInput binds the connection and EditorInfo to the service, so its current input
        // connection points at the editor.
        impl.startInput(connection, info);
        ime.onStartInputView(info, false);
        // Idling runs the work posted while input started, before any test touches the keyboard.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view is created fresh by the service, placed in a new activity's content frame and laid
     * out; it is returned for tests that need the root view.
     */
    private View showInputView() {
        View inputView = ime.onCreateInputView();
        // The window Android puts the input view in: attached, so the key view's handlers attach.
        FrameLayout window = Robolectric.buildActivity(android.app.Activity.class).setup().get()
                .findViewById(android.R.id.content);
        window.addView(inputView, new ViewGroup.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        layOut(inputView);
        return inputView;
    }

    private void layOut(View inputView) {
        // The exact 1080 px width and the unspecified height let the view choose its own height.
        // Layout then fixes the key positions that touch() reads.
        inputView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        inputView.layout(0, 0, 1080, inputView.getMeasuredHeight());
        // Each layout replaces keyboardView, so a view rebuilt after a theme change is the one
        // searched and drawn.
        keyboardView = find(inputView);
        assertNotNull(keyboardView);
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    /**
     * Depth-first search in child order that returns the first KeyboardView found, or null when
     * the tree has none.
     */
    private static KeyboardView find(View view) {
        if (view instanceof KeyboardView) {
            return (KeyboardView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                KeyboardView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A char argument widens to its Unicode value, so key('q') looks for code 113. A missing key
     * fails the test with that code.
     */
    private Key key(int code) {
        for (Key key : keyboardView.getKeyboard().keys) {
            if (key.code == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    private void touch(int action, Key key) {
        long now = SystemClock.uptimeMillis();
        // The event lands at the key's centre in keyboardView coordinates. For example, a key at x
        // 0 that is 108 wide is touched at 54.
        MotionEvent event = MotionEvent.obtain(now, now, action,
                key.x + key.width / 2f, key.y + key.height / 2f, 0);
        keyboardView.dispatchTouchEvent(event);
        // The obtained event goes back to the pool once it has been dispatched.
        event.recycle();
    }

    private void tap(char letter) {
        touch(MotionEvent.ACTION_DOWN, key(letter));
        touch(MotionEvent.ACTION_UP, key(letter));
        // Idling after the release runs the handlers posted by that key before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedLettersAreCommittedToTheEditor() {
        // ShadowLog only records the InputCommit messages once the tag is loggable at VERBOSE.
        ShadowLog.setLoggable("InputCommit", Log.VERBOSE);
        // The counters are read first because they are shared across tests; the checks below
        // compare against these values plus one.
        int spaces = KeyboardStats.Companion.getSpacePatchCount();
        int separators = KeyboardStats.Companion.getSeparatorPatchCount();
        tap('h');
        tap('i');
        tap(' ');
        tap('.');
        // The space and the period are committed as typed, so four taps give "hi .".
        assertEquals("hi .", editor.getText().toString());
        // The input logic logs each commit and counts the space and the separator.
        assertEquals("h", ShadowLog.getLogsForTag("InputCommit").get(0).msg);
        assertEquals(spaces + 1, KeyboardStats.Companion.getSpacePatchCount());
        assertEquals(separators + 1, KeyboardStats.Companion.getSeparatorPatchCount());
        // Typing took the start-of-input suggestions away.
        assertTrue(((BoardView) FloatSettings.getBoard(BoardType.BOARD_INPUT)).toolbar.isShown());
    }

    @Test
    public void emptyEditorShowsStartSuggestionsAndATapTypesOne() {
        // Before anything is typed, the toolbar is hidden and the candidate strip shows
        // suggestions.
        BoardView board = (BoardView) FloatSettings.getBoard(BoardType.BOARD_INPUT);
        assertFalse(board.toolbar.isShown());
        TextView first = (TextView) board.candidates.view.getChildAt(0);
        assertTrue(first.isShown());
        long now = SystemClock.uptimeMillis();
        // The touch is at 5,5 in the TextView's own coordinates; the down and up together make a
        // click.
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The whole editor text equals the tapped suggestion.
        assertEquals(first.getText().toString(), editor.getText().toString());
        assertTrue(board.toolbar.isShown());
        // The first slot is reported as item 2.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents;
        // The click is the last analytics event, and its name must contain the suggestion-click
        // event name.
        Pair<String, Bundle> click = events.get(events.size() - 1);
        assertTrue(click.first, click.first.contains("default_suggest_word_item_click"));
        assertEquals("2", click.second.getString("default_suggest_word_item"));
    }

    @Test
    public void deleteRepeatsFasterWhileHeld() {
        // A new char[2000] holds only '\0', so replacing it gives 2000 x characters. With the
        // cursor at the end, each delete removes the text before it.
        editor.setText(new String(new char[2000]).replace('\0', 'x'));
        editor.setSelection(2000);
        final List<Long> deletes = new ArrayList<>();
        // The watcher stamps each deletion with SystemClock time, which Robolectric advances as
        // idleFor runs the looper.
        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                deletes.add(SystemClock.uptimeMillis());
            }
        });
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, key(Keyboard.CODE_DELETE));
        // The delete key is held for 4000 ms of simulated time, so the repeats scheduled on the
        // main looper fire during it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        touch(MotionEvent.ACTION_UP, key(Keyboard.CODE_DELETE));

        // The first delete comes at once, the repeats after the start delay, then ever closer.
        assertTrue(deletes.get(1) - down >= 400);
        // If the first repeat gap is 150 ms and the last is 50 ms, then 150 >= 3 * 50 and the
        // acceleration check passes.
        long firstGap = deletes.get(2) - deletes.get(1);
        long lastGap = deletes.get(deletes.size() - 1) - deletes.get(deletes.size() - 2);
        assertTrue("first gap " + firstGap + " last gap " + lastGap, firstGap >= 3 * lastGap);
    }

    @Test
    public void toolbarShowsItsEntriesAndEachOpensItsBoard() {
        BoardView board = (BoardView) FloatSettings.getBoard(BoardType.BOARD_INPUT);
        // The strip's close entry brings the toolbar back over an empty editor.
        board.candidates.view.getChildAt(board.candidates.view.getChildCount() - 1).performClick();
        ViewGroup toolbar = board.toolbar;
        assertTrue(toolbar.isShown());
        // Visible entries are collected in order, so indexes 0 to 4 follow the order in the
        // comment below.
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i).isShown()) {
                shown.add(toolbar.getChildAt(i));
            }
        }
        // Sticker, clipboard, layout, voice and hide.
        assertEquals(5, shown.size());

        // Entry 1 opens the clipboard board.
        shown.get(1).performClick();
        assertNotNull(FloatSettings.getBoard(BoardType.BOARD_CLIPBOARD));
        // While the clipboard popup and its clear bar show, a tap on the sticker entry reaches it.
        View sticker = shown.get(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The touch is computed at the sticker's centre in window coordinates and sent to the root
        // view. It therefore passes through whatever the clipboard popup lays over the window,
        // unlike performClick.
        int[] at = new int[2];
        sticker.getLocationInWindow(at);
        float x = at[0] + sticker.getWidth() / 2f, y = at[1] + sticker.getHeight() / 2f;
        sticker.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event's time is 10 ms after the down event's time of 0.
        sticker.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(FloatSettings.getBoard(BoardType.BOARD_EMOJI));
        // Entry 2 opens the layout board.
        shown.get(2).performClick();
        assertNotNull(FloatSettings.getBoard(BoardType.BOARD_LAYOUT));
    }

    @Test
    public void resizePopupChangesTheKeyboardHeightAndItIsKept() {
        // The keyboard size setting opens the resize popup the next time the keyboard shows.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AdvancedSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.start_content))
                .findPreference("keyboard_size_setting").performClick();
        // Starting the input view again with restarting true is the next keyboard show that opens
        // the popup.
        ime.onStartInputView(ime.getCurrentInputEditorInfo(), true);
        shadowOf(Looper.getMainLooper()).idle();
        // The resize popup is the last one in the popup2 manager's list.
        List<?> popups = popup2.PopupManager.INSTANCE.popups;
        ResizablePopup popup = (ResizablePopup) popups.get(popups.size() - 1);
        assertTrue(popup.popup.isShowing());
        DragScaleLayout frame = popup.popup.getContentView().findViewById(R.id.scale_view);
        View container = FloatSettings.getKeyboardContainer();
        int before = container.getHeight();
        int keysBefore = keyboardView.getHeight();

        // The frame's top edge dragged down by 100 px makes the keyboard lower.
        int top = ((ViewGroup.MarginLayoutParams) frame.getLayoutParams()).topMargin;
        long now = SystemClock.uptimeMillis();
        // The down event is at y 2, right at the frame's top edge.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 2, 0));
        // The move target is the top margin clamped at 0, plus 100, plus compateMargTop. For
        // example, a margin of -20 and a compateMargTop of 30 give 0 + 100 + 30 = 130.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200,
                Math.max(top, 0) + 100 + frame.compateMargTop, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the drag, the frame's layout height is the new keyboard height.
        int height = frame.getLayoutParams().height;
        assertTrue(height + " < " + before, height < before);
        assertEquals(height, container.getHeight());
        // The key view shrinks by the same amount. For example, with a container of 800, a new
        // height of 700 and keys of 650 before, the keys become 550.
        assertEquals(keysBefore - (before - height), keyboardView.getHeight());

        // The next keyboard has the same height.
        popup.hide();
        service.destroy();
        // The new service and input view only reach the same height if the resize was stored
        // beyond the old instance.
        service = Robolectric.buildService(LatinIME.class).create();
        ime = service.get();
        showInputView();
        assertEquals(height, FloatSettings.getKeyboardContainer().getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appliedThemeShowsItsBackgroundAndKeys() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.installTheme(app, "theme.rose.pink");
        // The package's source PNGs are read from this path to get the expected pixel colours.
        Path to = Paths.get("stubs/server/data/themes/theme.rose.pink");
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        try {
            // Applied while the keyboard runs: the next start of input shows it whole.
            manager.apply(manager.getRemoteTheme("theme.rose.pink"));
            // Finishing the input view and then starting it again is the path that picks up the
            // newly applied theme.
            ime.onFinishInputView(true);
            ime.onStartInputView(ime.getCurrentInputEditorInfo(), false);
            // The root view is laid out again so keyboardView and the key positions refer to the
            // rebuilt keyboard.
            layOut(ime.c.rootView);
            BoardView input = (BoardView) FloatSettings.getBoard(BoardType.BOARD_INPUT);
            View board = input.view;
            // NATIVE graphics mode makes this draw produce real pixels that can be compared.
            Bitmap shown = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
            board.draw(new Canvas(shown));

            Bitmap background = decode(to.resolve("res/drawable-xhdpi-v4/keyboard_background.png"));
            Bitmap keyBackground = decode(to.resolve("res/drawable-xhdpi-v4/btn_keyboard_key.png"));
            Key key = key('q');
            // The bitmap is in board coordinates while Key positions are relative to keyboardView,
            // so the view's top is added to every y.
            int keyTop = keyboardView.getTop();
            // Between the keys the theme's background shows, on a key its key background.
            assertEquals(background.getPixel(background.getWidth() / 2, background.getHeight() / 2),
                    shown.getPixel(key.x + 1, keyTop + key.y + 1));
            // The sample sits 20 px above the key's centre and is compared with the key image's
            // middle column at row 4.
            assertEquals(keyBackground.getPixel(keyBackground.getWidth() / 2, 4),
                    shown.getPixel(key.x + key.width / 2, keyTop + key.y + key.height / 2 - 20));
            // Function keys and toolbar icons wear the theme's colours too, so their glyphs stay readable.
            Key shift = key(Keyboard.CODE_SHIFT);
            assertEquals(keyBackground.getPixel(keyBackground.getWidth() / 2, 4),
                    shown.getPixel(shift.x + shift.width / 2, keyTop + shift.y + shift.height / 2 - 20));
            for (int i = 0; i < input.toolbar.getChildCount(); i++) {
                ImageView icon = input.toolbar.getChildAt(i).findViewById(R.id.entryIV);
                // Each toolbar entry icon is tinted with the theme's text colour, #c2185b.
                assertEquals(Color.parseColor("#c2185b"), ImageViewCompat.getImageTintList(icon).getDefaultColor());
            }
        } finally {
            // The shared manager's theme is cleared even when an assertion fails, so later tests
            // start without this theme.
            manager.currentTheme = null;
        }
    }

    @Test
    public void parallaxAndVideoThemesPlayBehindTheKeys() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Two packages are installed under new ids, so each can be given its own parallax or video
        // content.
        Path parallax = installAs(app, "theme.mint.leaf", "test.parallax");
        Files.createDirectories(parallax.resolve("assets"));
        // The ParallaxKeyboard block names a single layer, which the renderer check below counts.
        Files.write(parallax.resolve("assets/keyboard.conf"), ("ParallaxKeyboard\nBackgroundColor:#336699\n"
                + "Layer:keyboard_background\nIndex:1\nPower\nx:0.5\ny:0.5\nEndParallax\n").getBytes());
        Path video = installAs(app, "theme.night.rose", "test.video").resolve("res/raw/keyboard_background_video.mp4");
        Files.createDirectories(video.getParent());
        Files.write(video, new byte[0]);
        // ShadowMediaPlayer needs media info registered for the file's data source, here a 1000 ms
        // duration with no preparation delay, before the player can prepare the empty file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.toString()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        try {
            manager.apply(manager.getRemoteTheme("test.parallax"));
            InputViewHolder holder = startInputView();
            // The parallax GL surface must be the root view's first child, behind the keys.
            GLSurfaceView glView = (GLSurfaceView) ime.c.rootView.getChildAt(0);
            assertEquals(glView, holder.parallaxRenderer.surfaceView);
            assertEquals(1, holder.parallaxRenderer.renderer.layers.size());
            assertTrue(holder.parallaxRenderer.sensorSource.registered);

            manager.apply(manager.getRemoteTheme("test.video"));
            holder = startInputView();
            // For the video theme, the player takes that first slot instead.
            assertEquals(holder.videoPlayer, ime.c.rootView.getChildAt(0));
            assertTrue(holder.videoPlayer.isPlaying());
        } finally {
            manager.currentTheme = null;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keyboardConfDrawsItsKeyArtAndGravityIcons() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The theme.lime package is built by hand under the themes directory, with resources and
        // assets folders.
        File dir = new File(new File(app.getFilesDir(), ThemeLoadTaskRunner.PACK_THEME_DIR), "theme.lime");
        File res = new File(dir, "res/drawable-xhdpi-v4");
        assertTrue(res.mkdirs() && new File(dir, "assets").mkdirs());
        // colors.xml sets the key text colour to black.
        Files.write(new File(dir, "res/colors.xml").toPath(),
                "<resources><color name=\"key_text_color\">#000000</color></resources>".getBytes());
        // Each PNG is an 8 by 8 block of one colour, so any pixel of a key shows that exact value.
        png(new File(res, "key_lime.png"), 0xFF80FF00);
        png(new File(res, "key_dot.png"), 0xFF0000FF);
        // Letter keys: the lime art, labels hidden; function keys: the dot icon; two gravity icons.
        Files.write(new File(dir, "assets/keyboard.conf").toPath(), ("Version:1\nHideHint:1\nKeyDefault\n"
                + "Background:key_lime\nKeyFuncDefault\nLabel:key_dot\nGravityKeyboard\nGravityIcon\n"
                + "Name:key_lime\nGravityIcon\nName:key_dot\nEndGravity\n").getBytes());
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        try {
            manager.apply(manager.getRemoteTheme("theme.lime"));
            // A new input view is created after apply, so it is built in the lime theme.
            InputRootView root = (InputRootView) showInputView();
            Bitmap shown = Bitmap.createBitmap(keyboardView.getWidth(), keyboardView.getHeight(), Bitmap.Config.ARGB_8888);
            keyboardView.draw(new Canvas(shown));

            Key q = key('q');
            // Every pixel of q is checked with a 6 px inset from each edge. The lime art must fill
            // the key and no label may show.
            for (int x = q.x + 6; x < q.x + q.width - 6; x++) {
                for (int y = q.y + 6; y < q.y + q.height - 6; y++) {
                    assertEquals(0xFF80FF00, shown.getPixel(x, y));
                }
            }
            Key shift = key(Keyboard.CODE_SHIFT);
            assertEquals(0xFF0000FF, shown.getPixel(shift.x + shift.width / 2, shift.y + shift.height / 2));
            GravityView gravity = root.gravityController.gravityView;
            // Two GravityIcon entries in the conf give two child views.
            assertEquals(2, gravity.getChildCount());
            // the layer covers the keys, and the keyboard stays as tall as they are
            View keys = root.getKeyboardContainer();
            assertEquals(keys.getTop(), gravity.getTop());
            assertEquals(keys.getBottom(), gravity.getBottom());
            assertEquals(keys.getHeight(), root.getHeight());
            for (int i = 0; i < 2; i++) {
                assertNotNull(((ImageView) gravity.getChildAt(i)).getDrawable());
            }
        } finally {
            manager.currentTheme = null;
        }
    }

    /**
     * Installs pkg and then renames its directory to id. Files.move without REPLACE_EXISTING
     * throws if a directory with that id already exists.
     */
    private static Path installAs(Application app, String pkg, String id) throws IOException {
        LocalServer.installTheme(app, pkg);
        Path dir = new File(app.getFilesDir(), ThemeLoadTaskRunner.PACK_THEME_DIR).toPath();
        return Files.move(dir.resolve(pkg), dir.resolve(id));
    }

    /** A new input view in the current theme, its input started as Android does. */
    private InputViewHolder startInputView() {
        // The current input view is finished first, as Android does before it shows a new one.
        ime.onFinishInputView(true);
        showInputView();
        ime.onStartInputView(new EditorInfo(), false);
        shadowOf(Looper.getMainLooper()).idle();
        // The holder records which background player the new view uses.
        return ime.c.rootView.inputViewHolder;
    }

    /**
     * Writes an 8 by 8 PNG of one colour; PNG is lossless, so the quality of 100 does not change
     * the pixels.
     */
    private static void png(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Bitmap decode(Path png) throws IOException {
        byte[] bytes = Files.readAllBytes(png);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** A popup over the keyboard, asked to show elsewhere while showing, still hides from its parent. */
    @Test
    public void popupShownAgainElsewhereHidesFromItsParent() {
        // The popup is shown through the manager and read back as its current popup.
        PopupManager.getInstance().show(EmoticonPopup.class, null);
        BasePopup popup = (BasePopup) PopupManager.getInstance().current;
        ViewGroup container = FloatSettings.getPopupContainer();
        // When shown over the keyboard, the popup's view is a child of the shared popup container.
        assertSame(container, popup.view.getParent());

        // Showing it into a new frame while it is still showing must not leave it in two parents.
        popup.show(new FrameLayout(ime), null);
        popup.hide();
        assertFalse(popup.isShowing());
        // After hide, the view has no parent at all, so it was removed from the container it first
        // showed in.
        assertNull(popup.view.getParent());
    }
}
