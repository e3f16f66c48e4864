/*
 * Dialog that presents a list of apps and themes with a loading indicator, a "more apps" link and
 * a close button. createBinding checks all eight required child views before building the binding.
 * setListeners wires the "more apps" link and the close button, and initViews posts a setup task
 * to the root view. onViewCreated starts the RedeemLoadBlock coroutine in the fragment's lifecycle
 * scope, which cancels it when the fragment is destroyed. Releasing the back key goes through
 * RedeemKeyListener, which shows the exit dialog and dismisses this one.
 */
package app.promo.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.a0;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.l_2;
import com.google.android.exoplayer2.ui.m_2;
import com.ikeyboard.theme.pink.roses.R;

import app.ui.layout.RedeemDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import fragments.BindingDialogFragment;

import app.util3.ActivityLaunchers;

import analytics.Analytics;

public final class RedeemDialogFragment extends BindingDialogFragment {

    /**
     * 创建布局绑定对象。
     *
     * @param inflater   LayoutInflater 对象，用于将 XML 布局文件转换为视图对象
     * @param container  父视图，包含当前布局的父布局
     * @return 布局绑定对象
     */
    @NonNull
    @Override
    public final ViewBinding createBinding(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup container) {
        View root = inflater.inflate(R.layout.redeem_dialog_fragment, container, false);
        // id is updated before each lookup, so the exception names the first view missing in this
        // order: appsRV, closeIV, contentLayout, ctaLayout, listLayout, loadingPB, moreAppsTV,
        // titleTV. For example, if only titleTV is absent, the message names titleTV.
        int id = R.id.appsRV;
        RecyclerView appsRV = ViewBindings.findChildViewById(root, R.id.appsRV);
        if (appsRV != null) {
            id = R.id.closeIV;
            ImageView closeIV = ViewBindings.findChildViewById(root, R.id.closeIV);
            if (closeIV != null) {
                id = R.id.contentLayout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(root, R.id.contentLayout);
                if (contentLayout != null) {
                    id = R.id.ctaLayout;
                    FrameLayout ctaLayout = ViewBindings.findChildViewById(root, R.id.ctaLayout);
                    if (ctaLayout != null) {
                        id = R.id.listLayout;
                        FrameLayout listLayout = ViewBindings.findChildViewById(root, R.id.listLayout);
                        if (listLayout != null) {
                            id = R.id.loadingPB;
                            ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.loadingPB);
                            if (progressBar != null) {
                                id = R.id.moreAppsTV;
                                TextView moreAppsTV = ViewBindings.findChildViewById(root, R.id.moreAppsTV);
                                if (moreAppsTV != null) {
                                    id = R.id.titleTV;
                                    TextView titleTV = ViewBindings.findChildViewById(root, R.id.titleTV);
                                    if (titleTV != null) {
                                        // The layout root must be a LinearLayout for this cast to
                                        // succeed.
                                        return new RedeemDialogBinding((LinearLayout) root,
                                                                       appsRV,
                                                                       closeIV,
                                                                       contentLayout,
                                                                       ctaLayout,
                                                                       listLayout,
                                                                       progressBar,
                                                                       moreAppsTV,
                                                                       titleTV);
                                    }
                                }
                            }
                        }
                    }
                }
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
        RedeemDialogBinding binding = (RedeemDialogBinding) this.binding;
        // checkNotNull throws if createBinding has not produced a binding yet.
        Intrinsics.checkNotNull(binding);
        binding.moreAppsTV.setOnClickListener(new l_2(this, 1));
        binding = (RedeemDialogBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        binding.closeIV.setOnClickListener(new m_2(this, 3));
    }

    /**
     * 在根视图上投递初始化任务。
     */
    @Override
    public final void initViews() {
        RedeemDialogBinding redeemDialogBinding = (RedeemDialogBinding) this.binding;
        Intrinsics.checkNotNull(redeemDialogBinding);
        // View.post runs the task on the main thread after the current work finishes, and holds it
        // until the root is attached if it is not attached yet.
        redeemDialogBinding.rootView.post(new a0(this, 13));
    }

    /**
     * 对话框创建时执行的操作。
     *
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Context applicationContext = requireContext();
        // Reports the "redeem_pop" / "show" analytics event once per fragment creation, together
        // with installed-keyboard extras taken from requireContext.
        Analytics.reportEvent(context,"redeem_pop","show", ActivityLaunchers.installedKeyboardExtra(applicationContext));
    }

    /**
     * 对话框创建时执行的操作。
     *
     * @param savedInstanceState 保存的实例状态
     * @return 对话框实例
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // On back-key release, this listener shows ExitAppDialogFragment through the parent
        // fragment manager and dismisses this dialog, allowing state loss.
        dialog.setOnKeyListener(new RedeemKeyListener(this));
        return dialog;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lifecycle scope belongs to the fragment, not its view, so the load is cancelled only
        // when the fragment itself is destroyed.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RedeemLoadBlock(this, null));
    }
}
