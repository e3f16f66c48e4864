/*
 * Dialog fragment that mirrors a theme download held in DownloadViewModel. showInitialState resets
 * the views to a spinning, zero-percent state. observeData then subscribes to the model's
 * LiveData: it moves the percent bar, switches to a completion view with an action button when
 * done, and closes the dialog on failure. The action button and the model's event both post the
 * same "apply_theme" fragment result under "request_code_download" and then dismiss. Views are
 * read through the inherited binding, cast to the DownloadProgressDialogBinding that
 * onCreateBinding builds.
 */
package app.theme.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdConfigRegistry;
import app.ui.layout.DownloadProgressDialogBinding;
import app.ui.listeners.ClipboardPopupClickListener;

import base.BaseBindingDialogFragment;

import clicks.FunctionClickListener;

import com.ikeyboard.theme.pink.roses.R;

import functions.Listener;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Reflection;

public final class DownloadProgressDialog extends BaseBindingDialogFragment {
    /**
     * The store and factory come from the host activity, so this fragment shares one
     * DownloadViewModel instance with the activity and with any sibling using the activity store.
     * The first getValue needs the fragment attached, since requireActivity throws otherwise.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownloadViewModel.class),
                    () -> {
                        ComponentActivity requireActivity = requireActivity();
                        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
                        return viewModelStore;
                    },
                    () -> {
                        ComponentActivity requireActivity = requireActivity();
                        return requireActivity.getDefaultViewModelProviderFactory();
                    });
    public static final Companion companion = new Companion();

    @SuppressLint("SetTextI18n")
    @Override
    public final void observeData() {
        // Only a true value acts; false leaves the views untouched, so the completed state is
        // never reverted here.
        getViewModel().doneData.observe(getViewLifecycleOwner(), done -> {
            if ((Boolean) done) {
                ((DownloadProgressDialogBinding) binding).ivDownloadComplete.setVisibility(View.VISIBLE);
                ((DownloadProgressDialogBinding) binding).loadingBar.setVisibility(View.GONE);

                ((DownloadProgressDialogBinding) binding).tvAction.setVisibility(View.VISIBLE);

                // Completion is what lets the user close the dialog by back press or by tapping
                // outside it.
                getDialog().setCancelable(true);
                getDialog().setCanceledOnTouchOutside(true);
            }
        });
        // The emitted value is ignored, so any emission counts. The result is set before dismiss
        // so that a listener for this key, such as ThemeDetailFragmentResultHandler, which opens
        // the tryout on "apply_theme", can receive it.
        getViewModel().eventData.observe(getViewLifecycleOwner(), e -> {
            Fragment fragment = this;
            String requestKey = "request_code_download";
            Bundle result = BundleKt.bundleOf(new Pair<>("result_code_result", "apply_theme"));
            FragmentKt.setFragmentResult(fragment, requestKey, result);
            dismiss();
        });
        // A failed download closes the dialog.
        getViewModel().failedEvent.observe(getViewLifecycleOwner(), failed -> {
            if (failed) {
                dismiss();
            }
        });
        // The text shows the raw value with a percent sign, e.g. 42 becomes "42%". At 100 or more
        // the bar and text hide; the spinner and completion icon are left to the done observer.
        getViewModel().progressData.observe(getViewLifecycleOwner(), progress -> {
            ((DownloadProgressDialogBinding) binding).pbDownloadPercent.setProgress((Integer) progress);
            ((DownloadProgressDialogBinding) binding).tvDownloadPercent.setText(progress + "%");
            if ((Integer) progress >= 100) {
                ((DownloadProgressDialogBinding) binding).pbDownloadPercent.setVisibility(View.GONE);
                ((DownloadProgressDialogBinding) binding).tvDownloadPercent.setVisibility(View.GONE);
            }
        });

        View tvAction = ((DownloadProgressDialogBinding) binding).tvAction;
        // Gives the same result and dismissal as the event observer, triggered by the action
        // button that the done observer reveals.
        tvAction.setOnClickListener(new FunctionClickListener(new Listener() {
            @Override
            public final Object invoke(final Object p0) {
                Fragment fragment = DownloadProgressDialog.this;
                String requestKey = "request_code_download";
                Bundle result = BundleKt.bundleOf(new Pair<>("result_code_result", "apply_theme"));
                FragmentKt.setFragmentResult(fragment, requestKey, result);
                dismiss();
                return Unit.INSTANCE;
            }
        }));

        // Creates the "native5" ad placement inside adContainer, then shows it; each call to
        // observeData repeats both steps.
        FrameLayout adContainer = ((DownloadProgressDialogBinding) binding).adContainer;
        FragmentActivity requireActivity = requireActivity();
        AdConfigRegistry adConfigRegistry = AdConfigRegistry.INSTANCE;
        adConfigRegistry.createView(adContainer, "native5", null, requireActivity);
        adConfigRegistry.show(requireActivity, "native5", null);
    }

    @Override
    public final void showInitialState() {
        AppCompatImageView ivDownloadComplete = ((DownloadProgressDialogBinding) binding).ivDownloadComplete;
        ivDownloadComplete.setVisibility(View.GONE);

        ProgressBar loadingBar = ((DownloadProgressDialogBinding) binding).loadingBar;
        loadingBar.setVisibility(View.VISIBLE);

        AppCompatTextView tvAction = ((DownloadProgressDialogBinding) binding).tvAction;
        tvAction.setVisibility(View.GONE);

        ((DownloadProgressDialogBinding) binding).pbDownloadPercent.setProgress(0);
        ((DownloadProgressDialogBinding) binding).tvDownloadPercent.setText("0%");
        ProgressBar pbDownloadPercent = ((DownloadProgressDialogBinding) binding).pbDownloadPercent;
        pbDownloadPercent.setVisibility(View.VISIBLE);
        AppCompatTextView tvDownloadPercent = ((DownloadProgressDialogBinding) binding).tvDownloadPercent;
        tvDownloadPercent.setVisibility(View.VISIBLE);

        ((DownloadProgressDialogBinding) binding).viewBlocking.setOnClickListener(new ClipboardPopupClickListener(this, 7));
    }

    /**
     * Inflates the layout with the fragment's own inflater rather than the inflater parameter,
     * without attaching to viewGroup, then looks up seven required children in a fixed order. Each
     * found view advances id to the next lookup, so if one is absent the thrown
     * NullPointerException names the first missing one; e.g. with no loadingBar, id holds
     * R.id.loadingBar. The root must be a LinearLayout for the cast.
     */
    @Override
    public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = getLayoutInflater().inflate(R.layout.download_progress_dialog_fragment, viewGroup, false);
        // Tracks the view being looked up, for the error message below
        int id = R.id.adContainer;
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adContainer);
        if (adContainer != null) {
            id = R.id.ivDownloadComplete;
            AppCompatImageView ivDownloadComplete = (AppCompatImageView) ViewBindings.findChildViewById(view,
                    R.id.ivDownloadComplete);
            if (ivDownloadComplete != null) {
                id = R.id.loadingBar;
                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingBar);
                if (loadingBar != null) {
                    id = R.id.pbDownloadPercent;
                    ProgressBar pbDownloadPercent = (ProgressBar) ViewBindings.findChildViewById(view,
                            R.id.pbDownloadPercent);
                    if (pbDownloadPercent != null) {
                        id = R.id.tvAction;
                        AppCompatTextView tvAction = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                R.id.tvAction);
                        if (tvAction != null) {
                            id = R.id.tvDownloadPercent;
                            AppCompatTextView tvDownloadPercent = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                    R.id.tvDownloadPercent);
                            if (tvDownloadPercent != null) {
                                id = R.id.viewBlocking;
                                View viewBlocking = ViewBindings.findChildViewById(view, R.id.viewBlocking);
                                if (viewBlocking != null) {
                                    return new DownloadProgressDialogBinding((LinearLayout) view, adContainer,
                                            ivDownloadComplete, loadingBar, pbDownloadPercent, tvAction,
                                            tvDownloadPercent, viewBlocking);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the missing ID for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The first call creates or fetches the activity-scoped model through the lazy field.
     */
    public final DownloadViewModel getViewModel() {
        return (DownloadViewModel) viewModel.getValue();
    }

    public static final class Companion {
        // empty
    }
}
