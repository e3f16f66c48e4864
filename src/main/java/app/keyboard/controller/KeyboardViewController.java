/*
 * Ties the input method's lifecycle to one inflated root view and five ViewStack containers that
 * hold the boards. createInputView must run first: it builds the themed context, the root view,
 * the stacks, the BoardHelper and any parallax or video background, then pushes the input board.
 * onStartInputView and onFinishInputView resume and pause that background, the view holder's
 * lifecycle and the gravity controller, and the finish, refresh and release methods pop or destroy
 * the stacks. onStartInput follows the target app's package and switches a per-package theme
 * variant when it changes. A BoardType's containerIndex picks which stack holds it.
 */
package app.keyboard.controller;

import app.keyboard.theme.ThemeManager;
import app.keyboard.theme.Theme2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.Lifecycle;

import be.BoardHelper;
import board.BoardType;
import ce.PanelScreen;
import ce.Screen;
import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.InputRootView;
import com.bralerix.widget.VideoPlayer;
import com.kika.parallax.image.feature.parallax.model.ParallaxImage;
import com.yqritc.scalablevideoview.ScalableVideoView;

import dj.KeyboardActivator;

import gf.StateHolder;
import gf.StickerState;

import ie.InputViewHolder;

import java.util.Objects;
import java.util.Stack;

import n2.CurrentPackage;

import app.keyboard.toolbar.GravityController;

import org.greenrobot.eventbus.EventBus;

import appcontext.AppContextHolder;

import app.nav.ViewStack;

import app.parallax2.GlParallaxRenderer;

import app.messaging.InputSettings;

import app.popup.Popup;
import app.popup.PopupManager;

import clipboard.ClipboardManager2;

import event.ClipboardEvent;

import app.theme.config.PackageTheme;
import app.theme.config.ThemeVariant;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import xc.ClipboardController;

import floating.FloatSettings;

import popup2.ResizablePopup;

import service.ServiceLocator;
import service.ServiceType;

import sensor.OrientationSensor;

/**
 * Manages the IME's root input view and its stacks of panel containers.
 */
public final class KeyboardViewController implements InputLifecycleListener {

    /** The root view of the IME input method service window. */
    public InputRootView rootView;
    /**
     * The context wrapped in the current theme's style, built in createInputView and used to
     * inflate the root view and the background views.
     */
    public ContextThemeWrapper themedContext;

    /** Keyboard container. */
    public ViewStack keyboardContainer;

    /** Secondary container. */
    public ViewStack secondaryContainer;

    /** Extra container. */
    public ViewStack extraContainer;

    /** Pop container. */
    public ViewStack popContainer;

    /** Float container. */
    public ViewStack floatContainer;

    /**
     * Reset each time the containers are popped or destroyed, after the stacks themselves.
     */
    public BoardHelper containerState;

    /**
     * Views and containers stay null until createInputView runs; the lifecycle and panel methods
     * check rootView or keyboardContainer for null first.
     */
    public KeyboardViewController() {
    }

    /**
     * Keeps CurrentPackage.packageName on the target app and, when it changes under a
     * PackageTheme, renames that theme's variant and refreshes the theme; null info or an empty
     * package name changes nothing.
     */
    @Override
    public void onStartInput(final EditorInfo info) {
        if (info == null || TextUtils.isEmpty(info.packageName)) {
            return;
        }
        String pkg = info.packageName;
        CharSequence hint = info.hintText;
        boolean isHintEmpty = hint == null || StringsKt.isBlank(hint);
        // When the field's hint is exactly TryThemeSpecialFlag, the extras may swap the package
        // for a fixed one; wa_specific_theme is checked first, so it wins when both flags are
        // true.
        if (!isHintEmpty && Intrinsics.areEqual("TryThemeSpecialFlag", hint.toString())) {
            Bundle extras = info.extras;
            if (extras != null && !extras.isEmpty()) {
                if (extras.getBoolean("wa_specific_theme")) {
                    pkg = "com.whatsapp";
                } else if (extras.getBoolean("tg_specific_theme")) {
                    pkg = "org.telegram.messenger";
                }
            }
        }
        // Only a change of package does any work, so starting input again in the same app skips
        // the variant lookup.
        if (!Intrinsics.areEqual(CurrentPackage.packageName, pkg)) {
            CurrentPackage.packageName = pkg;
            final ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
            final Theme2 currentTheme = themeManager.currentTheme;
            if (currentTheme instanceof PackageTheme) {
                AppContextHolder.getInstance().getContext();
                final PackageTheme packageTheme = (PackageTheme) currentTheme;
                // The variant name comes from the new package and the theme's variantSource; if it
                // equals the current name, the theme is not refreshed.
                final String variantName = CurrentPackage.resolveVariant(pkg, packageTheme.variantSource);
                if (!Intrinsics.areEqual(variantName, packageTheme.variant.variantName)) {
                    final ThemeVariant variant = packageTheme.variant;
                    // The cached resource is cleared together with the rename, and only then is
                    // ThemeManager asked to refresh.
                    if (variant.cachedResource != null) {
                        variant.cachedResource = null;
                    }
                    variant.variantName = variantName;
                    themeManager.refreshTheme();
                }
            }
        }
    }

    /**
     * Resumes the keyboard background, posts the input view events and
     * notifies the clipboard controller.
     */
    @Override
    public void onStartInputView(final EditorInfo info, final boolean restarting) {
        final InputRootView root = rootView;
        if (root != null) {
            // Only one background is resumed. Parallax comes first when it is enabled. Otherwise
            // the animation resumes on API 23 (M) and up when it is enabled. Otherwise the video
            // plays if the holder has a source and its player is not already playing.
            if (root.isParallaxEnabled()) {
                final GlParallaxRenderer renderer =
                        root.inputViewHolder.parallaxRenderer;
                if (renderer != null) {
                    renderer.resume();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && root.isAnimationEnabled()) {
                root.inputViewHolder.resumeAnimation();
            } else {
                final InputViewHolder holder = root.inputViewHolder;
                if (holder.videoSource != null) {
                    final VideoPlayer playerView = holder.videoPlayer;
                    if (playerView != null && !playerView.isPlaying()) {
                        // When the player has no MediaPlayer yet, initMediaPlayer creates one
                        // before the prepare step.
                        if (holder.videoPlayer
                                .getMediaPlayer() == null) {
                            holder.initMediaPlayer();
                        }
                        // prepareAsync throws IllegalStateException when the MediaPlayer is in a
                        // state that does not allow preparing; the exception is swallowed and the
                        // video stays stopped.
                        try {
                            final ScalableVideoView playerView2 = holder.videoPlayer;
                            final InputViewHolder.Listener mp3DPlayerCallback =
                                    holder.preparedListener;
                            final MediaPlayer mediaPlayer = playerView2.mMediaPlayer;
                            if (mediaPlayer != null) {
                                mediaPlayer.setOnPreparedListener(mp3DPlayerCallback);
                                playerView2.mMediaPlayer.prepareAsync();
                            }
                        } catch (IllegalStateException ignored) {
                        }
                    }
                }
            }
            final InputViewHolder inputViewHolder =
                    root.inputViewHolder;
            // Moves the view holder's lifecycle to started and then resumed, so observers tied to
            // it run while the input view shows; onFinishInputView undoes this with PAUSE and then
            // STOP.
            inputViewHolder.lifecycleRegistry.handleLifecycleEvent(
                Lifecycle.Event.ON_START);
            inputViewHolder.lifecycleRegistry.handleLifecycleEvent(
                Lifecycle.Event.ON_RESUME);
            final GravityController motionController =
                    root.gravityController;
            if (motionController != null) {
                motionController.startGravity();
            }
            // The keyboard size setting opens the resize popup over the keyboard the next time
            // it shows.
            final InputSettings settings = (InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING);
            // The flag is cleared before the popup is posted, so each size change opens the resize
            // popup once; the post runs the show on the root view's message queue after this
            // method returns.
            if (settings.keyboardSizeChanged) {
                settings.keyboardSizeChanged = false;
                final View anchor = root.getKeyboardContainer();
                root.post(() -> popup2.PopupManager.INSTANCE.show(anchor,
                        new ResizablePopup(LatinIME.instance, anchor)));
            }
            // Two ClipboardEvents, with codes 7 and 13, carry the editor info to EventBus
            // subscribers; they are sent only when a root view exists.
            EventBus.getDefault()
                    .post(new ClipboardEvent(7, info));
            EventBus.getDefault()
                    .post(new ClipboardEvent(13, info));
        }
        // The clipboard controller is told even before createInputView has built a root view.
        ClipboardController.getInstance().onStartInputView(info, restarting);
    }

    @Override
    public void onFinishInputView() {
        final InputRootView root = rootView;
        if (root != null) {
            // Parallax and a playing video are each paused if present, whichever one
            // onStartInputView resumed; createInputView creates at most one of them per theme.
            final GlParallaxRenderer renderer =
                    root.inputViewHolder.parallaxRenderer;
            if (renderer != null) {
                renderer.pause();
            }
            final InputViewHolder holder = root.inputViewHolder;
            VideoPlayer playerView;
            if ((playerView = holder.videoPlayer) != null
                    && playerView.isPlaying()) {
                holder.videoPlayer.pause();
            }
            final InputViewHolder inputViewHolder2 =
                    root.inputViewHolder;
            inputViewHolder2.lifecycleRegistry.handleLifecycleEvent(
                Lifecycle.Event.ON_PAUSE);
            inputViewHolder2.lifecycleRegistry.handleLifecycleEvent(
                Lifecycle.Event.ON_STOP);
            final GravityController motionController =
                    root.gravityController;
            if (motionController != null) {
                motionController.stopGravity();
            }
        }

        // The keyboard stack keeps its root board and the other four stacks are emptied. All five
        // stacks are created together, so a non-null keyboardContainer means the rest exist too.
        if (keyboardContainer != null) {
            keyboardContainer.popToRoot();
            secondaryContainer.popAll();
            extraContainer.popAll();
            popContainer.popAll();
            floatContainer.popAll();
            containerState.reset();
        }
    }

    /**
     * Initialises the IME input view and its panel container stacks.
     *
     * @param context the IME context
     */
    @Override
    public void createInputView(final Context context) {
        // The theme is resolved before inflation because its palette's style resource themes every
        // view inflated from themedContext.
        final Theme2 theme = ThemeManager.Holder.INSTANCE.resolveTheme(context);
        themedContext = new ContextThemeWrapper(context, theme.palette.styleResId);
        // Inflated with no parent, so the layout root's own layout params are not applied here.
        rootView = (InputRootView)
                LayoutInflater.from(themedContext).inflate(R.layout.kika_root_view, null);

        // The height set in the resize popup is kept for every new input view.
        final int savedHeight = FloatSettings.getSavedKeyboardHeight();
        // A saved height of zero or less means none was saved, and the layout's own height stays.
        if (savedHeight > 0) {
            rootView.getKeyboardContainer().getLayoutParams().height = savedHeight;
        }
        // Each ViewStack wraps one container view of the root; findPanel and containerKikaBoard
        // map containerIndex 0 to 4 onto these five.
        keyboardContainer = new ViewStack(rootView.getKeyboardContainer());
        secondaryContainer = new ViewStack(rootView.getSecondaryContainer());
        extraContainer = new ViewStack(rootView.getExtraContainer());
        popContainer = new ViewStack(rootView.getPopContainer());
        floatContainer = new ViewStack(rootView.getFloatContainer());
        containerState = new BoardHelper();

        // A theme's parallax image is drawn by a GL view, its background video by a player, behind
        // the boards; onStartInputView resumes them.
        final InputViewHolder holder = rootView.inputViewHolder;
        holder.animationEnabled = theme.isAnimated();
        final ParallaxImage parallaxImage = theme.getParallaxImage();
        final Uri video = theme.getDrawableUri("keyboardBackgroundVideo");
        View background = null;
        // Parallax wins when a theme has both a parallax image and a video. The GL view is given
        // an OpenGL ES 2.0 context for the renderer.
        if (parallaxImage != null) {
            final GLSurfaceView glView = new GLSurfaceView(themedContext);
            glView.setEGLContextClientVersion(2);
            holder.parallaxRenderer = new GlParallaxRenderer(glView, new OrientationSensor(context), context);
            holder.parallaxRenderer.dispatchImage(parallaxImage);
            background = glView;
        } else if (video != null) {
            // Only the path part of the URI is kept as the video source.
            holder.videoSource = video.getPath();
            holder.videoPlayer = new VideoPlayer(themedContext, null);
            holder.initMediaPlayer();
            background = holder.videoPlayer;
        }
        if (background != null) {
            rootView.addKeyboardLayer(background, 0);
        }

        // The input board becomes the root of the keyboard stack, the board that popToRoot keeps.
        keyboardContainer.push(BoardType.BOARD_INPUT, null);
    }

    @Override
    public void onWindowShown() {
    }

    @Override
    public void onWindowHidden() {
    }

    /**
     * Opens the emoji board for the sticker toolbar entry when the sticker
     * state was recorded for the current field within the last five seconds.
     */
    @Override
    public void onShowStickerHint() {
        // Reads the StateHolder singleton under the class lock; requireNonNull throws
        // NullPointerException if it was never set.
        final StateHolder appMetadataHolder;
        synchronized (StateHolder.class) {
            appMetadataHolder = StateHolder.instance;
        }
        Objects.requireNonNull(appMetadataHolder);
        final EditorInfo editorInfo =
                LatinIME.instance.getCurrentInputEditorInfo();
        boolean showRedHint = true;
        boolean showRedDot = editorInfo != null
                && System.currentTimeMillis() - 0L < 5000L
                && editorInfo.fieldId == 0;

        if (showRedDot) {
            KeyboardActivator.isAvailable();
        }
        final StickerState stickerState = StickerState.getInstance();
        Objects.requireNonNull(stickerState);
        final EditorInfo info = LatinIME.instance.getCurrentInputEditorInfo();
        // Opens the board only when there is a current editor, the sticker state was recorded less
        // than 5000 ms ago, and it was recorded for that editor's fieldId. For example, a state
        // recorded 3000 ms ago on field 12 with the editor on field 12 opens it; one recorded 6000
        // ms ago does not.
        boolean hasShown = info != null && System.currentTimeMillis() - stickerState.lastShownTime < 5000L
                && stickerState.lastFieldId == info.fieldId;
        if (hasShown && KeyboardActivator.isAvailable()) {
            final Intent intent = new Intent();
            // red_dot stays true only when the red dot is enabled and unseen stickers remain; if
            // either is false, it is sent as false.
            if (!stickerState.isRedDotEnabled() || !stickerState.hasUnseen()) {
                showRedHint = false;
            }
            intent.putExtra("red_dot", showRedHint);
            intent.putExtra("source", "toolbar_sticker");
            FloatSettings.showBoard(BoardType.BOARD_EMOJI, intent);
        }
    }

    /**
     * containerIndex 1 to 4 selects the secondary, extra, pop or float stack; any other value, 0
     * included, falls through to the keyboard stack. Returns null before createInputView. The cast
     * is unchecked, so a wrong T fails with ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T extends Screen> T findPanel(final BoardType type) {
        final ViewStack keyboardContainer = this.keyboardContainer;
        if (keyboardContainer == null) {
            return null;
        }
        switch (type.containerIndex) {
            default:
                return (T) keyboardContainer.findScreen(type);
            case 1:
                return (T) secondaryContainer.findScreen(type);
            case 2:
                return (T) extraContainer.findScreen(type);
            case 3:
                return (T) popContainer.findScreen(type);
            case 4:
                return (T) floatContainer.findScreen(type);
        }
    }

    @Override
    public void detachContainers() {
        // Destroys the pop, keyboard, secondary and float stacks in that order, skipping any that
        // was never created.
        ViewStack viewStack;

        if ((viewStack = popContainer) != null) {
            viewStack.destroy();
        }
        if ((viewStack = keyboardContainer) != null) {
            viewStack.destroy();
        }
        if ((viewStack = secondaryContainer) != null) {
            viewStack.destroy();
        }
        if ((viewStack = floatContainer) != null) {
            viewStack.destroy();
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {

    }

    @Override
    public void onUnbindInput() {
    }

    @Override
    public void onRefreshInput() {
    }

    /**
     * Uses popAll on the keyboard stack rather than popToRoot, so its root board is popped as
     * well.
     */
    public void clearPanels() {
        if (keyboardContainer != null) {
            keyboardContainer.popAll();
            secondaryContainer.popAll();
            extraContainer.popAll();
            popContainer.popAll();
            floatContainer.popAll();
            containerState.reset();
        }
    }

    /** Drops every board, so that the next showBoard builds the input board afresh. */
    public void l() {
        releaseAll();
    }

    /**
     * Rebuilds the boards for a new layout (split on or off): open and cached boards are dropped
     * and the input board is made anew.
     */
    public void refresh() {
        // Destroys the stacks instead of popping them, then pushes a new input board, so the
        // keyboard stack ends with a fresh root.
        if (keyboardContainer != null) {
            keyboardContainer.destroy();
            secondaryContainer.destroy();
            extraContainer.destroy();
            popContainer.destroy();
            floatContainer.destroy();
            containerState.reset();
            keyboardContainer.push(BoardType.BOARD_INPUT, null);
        }
    }

    /**
     * Same steps as onFinishInputView: the keyboard stack keeps its root (the input board), and
     * the secondary boards that cache themselves can be shown again.
     */
    public void recycleContainers() {
        if (keyboardContainer != null) {
            keyboardContainer.popToRoot();
            secondaryContainer.popAll();
            extraContainer.popAll();
            popContainer.popAll();
            floatContainer.popAll();
            containerState.reset();
        }
    }

    /**
     * Pops every stack, keyboard root included, with pop before extra; containerState is reset
     * only after all stacks are empty.
     */
    public void releaseAll() {
        if (keyboardContainer != null) {
            keyboardContainer.popAll();
            secondaryContainer.popAll();
            popContainer.popAll();
            extraContainer.popAll();
            floatContainer.popAll();
            containerState.reset();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Drops every board, then hides the current popup and clears PopupManager.current, so it
        // no longer points at a hidden popup.
        releaseAll();
        PopupManager popupManager = PopupManager.getInstance();
        Popup popup = popupManager.current;
        if (popup != null) {
            popup.hide();
            popupManager.current = null;
        }
    }

    /** The clipboard history starts listening to the system clipboard with the keyboard. */
    @Override
    public void onCreate() {
        // The call is made only to create the singleton; its result is not kept.
        ClipboardManager2.getInstance();
    }

    @Override
    public void onDestroy() {
        releaseAll();
    }

    /**
     * Uses the same mapping as findPanel: 1 is secondary, 2 extra, 3 pop and 4 float, and anything
     * else is the keyboard stack. Returns null before createInputView.
     */
    public ViewStack containerKikaBoard(int panelId) {
        ViewStack container;
        switch (panelId) {
            case 2:
                container = extraContainer;
                break;
            case 3:
                container = popContainer;
                break;
            case 4:
                container = floatContainer;
                break;
            case 1:
                container = secondaryContainer;
                break;
            default:
                container = keyboardContainer;
                break;
        }

        return container;
    }

    /**
     * True as soon as one PanelScreen in the stack is showing. Other Screen types are skipped, and
     * a null container or stack gives false.
     */
    public boolean containsActivePanel(ViewStack container) {
        if (container == null || container.stack == null) return false;
        for (Screen board : (Stack<Screen>) container.stack) {
            if (!(board instanceof PanelScreen)) continue;
            if (board.isShowing()) return true;
        }
        return false;
    }
}
