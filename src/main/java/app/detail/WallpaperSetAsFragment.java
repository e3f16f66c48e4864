/*
 * Runs a dialog for applying a wallpaper to the home screen, the lock screen or both, and shows a
 * "native2" native ad in its adFrame. setupViews picks which option views apply to the running
 * Android version and shows them. A click maps the chosen view to a target code of 1, 2 or null
 * and calls applyWallpaper, which hides the options and shows the progress bar. The bitmap comes
 * from the image URL through Glide, from downloadWallpaperThenApply when the URL is empty, or from
 * the bundled default when there is no wallpaper argument. The Glide and default paths submit a
 * DispatchTask to a new single-thread executor.
 */
package app.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdConfigRegistry;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import databinding.WallpaperSetAsBinding;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import runnables.DispatchRunnable;

import tasks.DispatchTask;

import app.ui.dialog.BaseBindingDialog;

import wallpaper.WallpaperResources;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executors;

public final class WallpaperSetAsFragment extends BaseBindingDialog implements View.OnClickListener {
    /**
     * Companion declares no members.
     */
    public static final Companion companion = new Companion();
    /**
     * Set in onAttach only when the host context implements SetAsListener; otherwise it stays
     * null.
     */
    public SetAsListener listener;
    /**
     * Filled by setupViews with the option views for this Android version; applyWallpaper hides
     * exactly these views while the work runs.
     */
    public final ArrayList<View> setAsViews = new ArrayList<>();

    public static final class Companion {
    }

    public interface SetAsListener {
        void onSetAsSelected(Integer num);
    }

    /**
     * num is the target code from onClick: 1 for the wallpaper option or 2 for the lockscreen
     * option on API 24 and up, and null for the both option or for any option below API 24.
     */
    public final void applyWallpaper(Integer num) {
        for (View view : this.setAsViews) {
            view.setVisibility(View.INVISIBLE);
        }
        ((WallpaperSetAsBinding) this.binding).progressBar.setVisibility(View.VISIBLE);
        // The wallpaper is read from the arguments under "wallpaper"; with no arguments or no such
        // entry, the code falls through to the bundled default.
        Bundle arguments = getArguments();
        Wallpaper wallpaper = null;
        if (arguments != null) {
            wallpaper = (Wallpaper) arguments.getParcelable("wallpaper");
        }
        if (wallpaper != null) {
            // A non-empty image URL is loaded through Glide; an empty one goes to
            // downloadWallpaperThenApply in a coroutine on the fragment's lifecycleScope, which is
            // cancelled when that lifecycle is destroyed.
            if (wallpaper.getContent().getImageUrl().length() > 0) {
                loadPreview(wallpaper.getContent().getImageUrl(), num);
                return;
            } else {
                final Wallpaper target = wallpaper;
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> DownloadAndApplyCoroutineKt.downloadWallpaperThenApply(this, target, num, continuation));
                return;
            }
        }
        // Reached only without a wallpaper argument: decodes the default wallpaper resource chosen
        // by WallpaperResources, on the calling thread.
        Resources resources = getResources();
        Resources resources2 = getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        Bitmap bitmap = BitmapFactory.decodeResource(resources, WallpaperResources.getDefaultWallpaperRes(resources2));
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        // Each call creates a new single-thread executor for a DispatchTask that gets this
        // fragment, the bitmap, the target code and the constant 1.
        Executors.newSingleThreadExecutor().submit(new DispatchTask(this, bitmap, num, 1));
    }

    /**
     * Loads str as a Bitmap through Glide, tied to this fragment, and hands it with num to a
     * DispatchTask once it is ready.
     */
    public final void loadPreview(String str, final Integer num) {
        RequestBuilder requestBuilder = Glide.with(this).asBitmap().load(str);
        requestBuilder.into(new CustomTarget() {
            // This callback may fire after the dialog has been removed.
            @Override
            public final void onResourceReady(Object resource, Transition transition) {
                Bitmap bitmap = (Bitmap) resource;
                // If the fragment is no longer added when the bitmap arrives, the result is
                // dropped and no DispatchTask runs.
                if (WallpaperSetAsFragment.this.isAdded()) {
                    WallpaperSetAsFragment fragment = WallpaperSetAsFragment.this;
                    Objects.requireNonNull(fragment);
                    Executors.newSingleThreadExecutor().submit(new DispatchTask(fragment, bitmap, num, 1));
                }
            }

            // No view holds the bitmap, so there is nothing to release when Glide clears the load.
            @Override
            public final void onLoadCleared(Drawable drawable) {
            }
        });
    }

    /**
     * All three options get this fragment as their click listener, even below API 24, where
     * setupViews puts only setAsWallpaperTV into setAsViews.
     */
    @Override // ui.BaseBindingDialog
    public final void bindListeners() {
        ((WallpaperSetAsBinding) this.binding).setAsWallpaperTV.setOnClickListener(this);
        ((WallpaperSetAsBinding) this.binding).setAsLockscreenTV.setOnClickListener(this);
        ((WallpaperSetAsBinding) this.binding).setAsBothTV.setOnClickListener(this);
    }

    /**
     * Looks up each required child in turn and builds the binding around the root RelativeLayout;
     * topSpace and bottomSpace must exist but are not kept in the binding.
     */
    @Override // ui.BaseBindingDialog
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.wallpaper_set_as_fragment, viewGroup, false);
        // missingId is moved forward before each lookup, so the exception names the first child
        // that was not found.
        int missingId = R.id.adFrame;
        CardView adFrame = (CardView) ViewBindings.findChildViewById(view, R.id.adFrame);
        if (adFrame != null) {
            missingId = R.id.bottomSpace;
            if ((Space) ViewBindings.findChildViewById(view, R.id.bottomSpace) != null) {
                missingId = com.ikeyboard.theme.pink.roses.R.id.progressBar;
                FrameLayout progressBar = (FrameLayout) ViewBindings.findChildViewById(view,
                        com.ikeyboard.theme.pink.roses.R.id.progressBar);
                if (progressBar != null) {
                    missingId = R.id.setAsBothDivider;
                    View setAsBothDivider = ViewBindings.findChildViewById(view, R.id.setAsBothDivider);
                    if (setAsBothDivider != null) {
                        missingId = R.id.setAsBothTV;
                        TextView setAsBothTV = (TextView) ViewBindings.findChildViewById(view, R.id.setAsBothTV);
                        if (setAsBothTV != null) {
                            missingId = R.id.setAsLockscreenDivider;
                            View setAsLockscreenDivider = ViewBindings.findChildViewById(view,
                                    R.id.setAsLockscreenDivider);
                            if (setAsLockscreenDivider != null) {
                                missingId = R.id.setAsLockscreenTV;
                                TextView setAsLockscreenTV = (TextView) ViewBindings.findChildViewById(view,
                                        R.id.setAsLockscreenTV);
                                if (setAsLockscreenTV != null) {
                                    missingId = R.id.setAsWallpaperTV;
                                    TextView setAsWallpaperTV = (TextView) ViewBindings.findChildViewById(view,
                                            R.id.setAsWallpaperTV);
                                    if (setAsWallpaperTV != null) {
                                        missingId = R.id.topSpace;
                                        if ((Space) ViewBindings.findChildViewById(view, R.id.topSpace) != null) {
                                            missingId = R.id.touchView;
                                            View touchView = ViewBindings.findChildViewById(view, R.id.touchView);
                                            if (touchView != null) {
                                                return new WallpaperSetAsBinding((RelativeLayout) view, adFrame,
                                                        progressBar, setAsBothDivider, setAsBothTV,
                                                        setAsLockscreenDivider, setAsLockscreenTV, setAsWallpaperTV,
                                                        touchView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only a host that implements SetAsListener becomes the listener; any other host leaves the
     * field null.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof SetAsListener) {
            this.listener = (SetAsListener) context;
        }
    }

    /**
     * Example: on API 24 or higher, setAsWallpaperTV gives 1, setAsLockscreenTV gives 2 and
     * setAsBothTV gives null. Below API 24, wallpaper and lockscreen clicks fall through to null.
     * A click on any other view returns without applying anything.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View v10) {
        Intrinsics.checkNotNullParameter(v10, "v");
        if (Intrinsics.areEqual(v10, ((WallpaperSetAsBinding) this.binding).setAsWallpaperTV)) {
            if (Build.VERSION.SDK_INT >= 24) {
                applyWallpaper(1);
                return;
            }
        } else if (!Intrinsics.areEqual(v10, ((WallpaperSetAsBinding) this.binding).setAsLockscreenTV)) {
            if (!Intrinsics.areEqual(v10, ((WallpaperSetAsBinding) this.binding).setAsBothTV)) {
                return;
            }
        } else if (Build.VERSION.SDK_INT >= 24) {
            applyWallpaper(2);
            return;
        }
        applyWallpaper(null);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The DispatchRunnable with code 9 is posted to the view, so it runs in a later
        // main-thread message rather than inside onViewCreated.
        view.post(new DispatchRunnable(this, view, 9));
    }

    /**
     * Creates the "native2" ad view inside adFrame and asks the registry to show it for the
     * hosting activity.
     */
    @Override // ui.BaseBindingDialog
    public final void setupViews() {
        CardView cardView = ((WallpaperSetAsBinding) this.binding).adFrame;
        Intrinsics.checkNotNullExpressionValue(cardView, "binding.adFrame");
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        AdConfigRegistry registry = AdConfigRegistry.INSTANCE;
        registry.createView(cardView, "native2", null, requireActivity);
        registry.show(requireActivity, "native2", null);
        // API 24 and up expose the wallpaper, lockscreen and both options with their dividers;
        // older versions list only the wallpaper option.
        if (Build.VERSION.SDK_INT >= 24) {
            this.setAsViews.add(((WallpaperSetAsBinding) this.binding).setAsWallpaperTV);
            this.setAsViews.add(((WallpaperSetAsBinding) this.binding).setAsLockscreenDivider);
            this.setAsViews.add(((WallpaperSetAsBinding) this.binding).setAsLockscreenTV);
            this.setAsViews.add(((WallpaperSetAsBinding) this.binding).setAsBothDivider);
            this.setAsViews.add(((WallpaperSetAsBinding) this.binding).setAsBothTV);
        } else {
            this.setAsViews.add(((WallpaperSetAsBinding) this.binding).setAsWallpaperTV);
        }
        // These are the same views applyWallpaper later hides, so the list has to be filled before
        // any click arrives.
        for (View view : this.setAsViews) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
