/*
 * Confirmation dialog shown when leaving the app, with a yes (okTV) and a no (noTV) choice.
 * onCreate sends an "exit_pop" / "show" analytics event along with installed-keyboard extras.
 * onCreateDialog installs ExitKeyListener, so releasing the back key finishes the host activity
 * instead of only closing the dialog. createBinding inflates the layout and fails fast if either
 * button is missing.
 */
package app.promo.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.pink.roses.R;

import app.ui.layout.ExitAppDialogBinding;

import app.ui.listeners.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import fragments.BindingDialogFragment;

import app.util3.ActivityLaunchers;

import analytics.Analytics;

public final class ExitAppDialogFragment extends BindingDialogFragment {
    public static final int initialValue = 0;

    /**
     * 创建视图绑定对象。
     *
     * @param inflater 布局填充器。
     * @param container 父视图。
     * @return 视图绑定对象。
     */
    @NonNull
    @Override
    public final ViewBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View root = inflater.inflate(R.layout.exit_app_dialog_fragment, container, false);
        // id tracks the view currently being checked; if noTV exists but okTV does not, the
        // exception names okTV.
        int id = R.id.noTV;
        TextView textView = ViewBindings.findChildViewById(root, R.id.noTV);
        if (textView != null) {
            id = R.id.okTV;
            TextView okTV = ViewBindings.findChildViewById(root, R.id.okTV);
            if (okTV != null) {
                // The root of the layout must be a FrameLayout for this cast to succeed.
                return new ExitAppDialogBinding((FrameLayout) root, textView, okTV);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources()
                                               .getResourceName(id));
    }

    /**
     * 设置监听器。
     */
    @Override
    public final void setListeners() {
        // checkNotNull throws if the binding has not been created yet, so this must run after
        // createBinding.
        ExitAppDialogBinding binding = (ExitAppDialogBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        binding.okTV.setOnClickListener(new com.google.android.exoplayer2.ui.h_2(this, 3));

        binding = (ExitAppDialogBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        binding.noTV.setOnClickListener(new ActionClickListener(this, 5));
    }

    /**
     * 创建时调用。
     *
     * @param savedInstanceState 保存的实例状态。
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getContext and requireContext are both non-null here because onCreate runs while the
        // fragment is attached.
        Analytics.reportEvent(getContext(), "exit_pop", "show",
                                  ActivityLaunchers.installedKeyboardExtra(requireContext()));
    }

    /**
     * 创建对话框。
     *
     * @param savedInstanceState 保存的实例状态。
     * @return 对话框对象。
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Replaces the dialog's default back handling.
        dialog.setOnKeyListener(new ExitKeyListener(this));
        return dialog;
    }
}
