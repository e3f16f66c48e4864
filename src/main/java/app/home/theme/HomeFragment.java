/*
 * Runs the keyboard theme home screen. It builds its view binding by hand, wires the apply button
 * and the keyboard preview to a setup-or-tryout flow, and starts a category fetch in
 * ThemeListViewModel while observing its state and items. It also sets up a tabbed pager. The
 * constructor registers the setup launcher and the lazy view model before any view exists. Both
 * the collapsing app bar and visibility changes pause or resume the same preview. A tap on apply
 * or on the preview goes through trackAndOpenSetup, which either starts setup, whose OK result
 * reaches openTryoutKeyboard through ActivityResultHandler, or opens the tryout directly, and then
 * logs an analytics event.
 */
package app.home.theme;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.chartboost.sdk.impl.v3_2;
import com.google.android.exoplayer2.ui.m_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;

import analytics.Analytics;
import base.BindingFragment;
import kotlin.jvm.internal.Intrinsics;
import common.TabSelectListener;
import common.TabStyles;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import databinding.FragmentKeyboardHomeBinding;
import functions.Callback;
import functions.Listener;
import keyboard.KeyboardStateHelper;
import runtime.LambdaBase;
import kotlin.jvm.internal.Reflection;
import app.util3.ActivityLaunchers;
import app.ui.listeners.ActionClickListener;
import clicks.FunctionClickListener;
import app.observers.ActivityObserver;
import app.observers.ChangeObserver;
import pager.HomePagerAdapter;
import app.keyboard.stats.KeyboardStats;
import app.util.Utils;

public final class HomeFragment extends BindingFragment {
    
    /**
     * Resolved on first use from the fragment's own ViewModelStore through FragmentProvider and
     * ViewModelStoreProvider.
     */
    public final Lazy viewModel;
    
    /**
     * Registered in the constructor because fragments must register for results before they are
     * created. A later launch with the setup intent delivers its result to ActivityResultHandler.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Kotlin's Lazy creates or fetches the view model on the first call and returns the cached
     * instance afterwards.
     */
    public final ThemeListViewModel getViewModel() {
        return (ThemeListViewModel) this.viewModel.getValue();
    }
    
    /**
     * Assigned in initViews and set as the pager's adapter before tabLayoutMediator attaches.
     */
    public HomePagerAdapter homePagerAdapter;
    
    /**
     * Links tabLayout to viewPager2; it is built and attached in initViews once the pager has its
     * adapter.
     */
    public com.google.android.material.tabs.TabLayoutMediator tabLayoutMediator;

    /**
     * Absolute app bar offset written by AppBarOffsetListener: 0 when expanded, and the total
     * scroll range when fully collapsed.
     */
    public int scrollOffset;
    /**
     * Loaded in initViews before the offset listener is registered, because that listener reads
     * this drawable and both colours below.
     */
    public Drawable expandedTabBackground;
    @ColorInt
    public int neonBackgroundColor;
    @ColorInt
    public int expandedBackgroundColor;
    
    public final m_2 pageListener;
    
    /**
     * Called by both click lambdas from initData, with apply true for the apply button and false
     * for the preview. If KeyboardStateHelper reports that the keyboard still needs setup, the
     * setup activity is started through resultLauncher with a default stats bundle, and the tryout
     * opens only once setup returns OK. Otherwise the tryout opens at once. Either way, an event
     * is then reported under keyboard_page.
     */
    public static final void trackAndOpenSetup(HomeFragment homeFragment, boolean apply) {
        final String str;
        if (KeyboardStateHelper.needsSetup(homeFragment.requireActivity())) {
            Bundle defaultBundle = KeyboardStats.createDefaultBundle();
            SetupKeyboardActivity.IntentBuilder companion = SetupKeyboardActivity.intentBuilder;
            FragmentActivity requireActivity = homeFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            Intent intent = companion.createIntent(requireActivity, defaultBundle);
            ActivityLaunchers.tryLaunch(homeFragment.resultLauncher, intent);
        } else {
            homeFragment.openTryoutKeyboard();
        }
        // The event name separates the apply button (apply_click) from the preview
        // (preview_click).
        if (apply) {
        	str = "apply_click";
        } else {
        	str = "preview_click";
        }
        // getContext supplies the report's context, while requireContext, which throws if the
        // fragment is detached, builds the extra bundle.
        Analytics.reportEvent(homeFragment.getContext(), "keyboard_page", str, ActivityLaunchers.installedKeyboardExtra(homeFragment.requireContext()));
    }

    /**
     * Creates the lazy view model, the setup result launcher and pageListener together with the
     * fragment, before any view is inflated.
     */
    public HomeFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The last argument is the factory producer; null leaves creation to the fragment's
        // default view model factory.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThemeListViewModel.class), new ViewModelStoreProvider(fragmentProvider), null);
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
        pageListener = new m_2(this, 4);
    }
	
    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_keyboard_home, container, false);
        // id is set before each lookup, so when control falls through it still names the view that
        // was not found.
        int id = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = (KeyboardPreviewView) ViewBindings.findChildViewById(view, R.id.KeyboardContainer);
        if (keyboardPreviewView != null) {
            
            id = R.id.appActionBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appActionBar);
            if (appBar != null) {
                
                id = R.id.app_more;
                AppCompatImageView appMore = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.app_more);
                if (appMore != null) {
                    
                    id = R.id.applyV;
                    RippleTextView applyV = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyV != null) {

                        id = R.id.bgIV;
                        AppCompatImageView bgIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.bgIV);
                        if (bgIV != null) {
                            
                            id = R.id.categoryStatusView;
                            StatusPageView categoryStatusView = (StatusPageView) ViewBindings.findChildViewById(view, R.id.categoryStatusView);
                            if (categoryStatusView != null) {
                                
                                id = R.id.collapsingToolBar;
                                CollapsingToolbarLayout collapsingToolBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsingToolBar);
                                if (collapsingToolBar != null) {
                                    
                                    id = R.id.diyFloatAction;
                                    AppCompatImageView diyFloatAction = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.diyFloatAction);
                                    if (diyFloatAction != null) {
                                        
                                        id = R.id.keyPopupTV;
                                        TextView keyPopupTV = (TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV);
                                        if (keyPopupTV != null) {
                                            
                                            id = R.id.keyboardBackgroundIV;
                                            ImageView keyboardBackgroundIV = (ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV);
                                            if (keyboardBackgroundIV != null) {
                                                
                                                id = R.id.keyboardView;
                                                KeyboardView keyboardView = (KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView);
                                                if (keyboardView != null) {
                                                    
                                                    id = R.id.moreOptionIV;
                                                    ImageView moreOptionIV = (ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV);
                                                    if (moreOptionIV != null) {
                                                        
                                                        id = R.id.splash_install_view;
                                                        RelativeLayout splash_install_view = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.splash_install_view);
                                                        if (splash_install_view != null) {
                                                            
                                                            id = R.id.stickerIV;
                                                            ImageView stickerIV = (ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV);
                                                            if (stickerIV != null) {
                                                                
                                                                id = R.id.stripeView;
                                                                FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.stripeView);
                                                                if (stripeView != null) {
                                                                    
                                                                    id = R.id.tabLayout;
                                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                                                                    if (tabLayout != null) {
                                                                        
                                                                        id = R.id.toolBar;
                                                                        FrameLayout toolBar = (FrameLayout) ViewBindings.findChildViewById(view, R.id.toolBar);
                                                                        if (toolBar != null) {
                                                                            
                                                                            id = R.id.viewPager2;
                                                                            ViewPager2 mainPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager2);
                                                                            if (mainPager != null) {
                                                                                
                                                                                // Reached only when every lookup succeeded; the root
                                                                                // is cast to CoordinatorLayout, so the layout's root
                                                                                // must be one.
                                                                                return new FragmentKeyboardHomeBinding((CoordinatorLayout) view, 
                                                                                keyboardPreviewView, 
                                                                                appBar, 
                                                                                appMore, 
                                                                                applyV, 
                                                                                bgIV, 
                                                                                categoryStatusView, 
                                                                                diyFloatAction, 
                                                                                stripeView, 
                                                                                tabLayout, 
                                                                                toolBar, 
                                                                                mainPager);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Points the preview at this app's package, makes the apply button and the preview call
     * trackAndOpenSetup, and gives the status view a retry action. It then starts observing the
     * view model and launches the first category fetch.
     */
    @Override
    public void initData() {
        // Every step re-reads this.binding, which must stay non-null for the whole method;
        // checkNotNull throws a NullPointerException otherwise.
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        KeyboardPreviewView keyboardPreviewView = binding.KeyboardContainer;
        String packageName = requireContext().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "requireContext().packageName");
        keyboardPreviewView.set(packageName);
        binding = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        View view = binding.applyV;
        Intrinsics.checkNotNullExpressionValue(view, "binding.applyV");
        
        // One-argument lambda (arity 1 given to LambdaBase) that only null-checks the tapped view
        // and starts the apply flow, returning Unit.
        final class ApplyClickListener extends LambdaBase implements Listener {
        	@Override
        	public final Object invoke(Object v) {
        		View view = (View) v;
        		Intrinsics.checkNotNullParameter(view, "it");
        		HomeFragment.trackAndOpenSetup(HomeFragment.this, true);
        		return Unit.INSTANCE;
        	}

        	public ApplyClickListener() {
        		super(1);
        	}
        }
        ApplyClickListener applyClickListener = new ApplyClickListener();
        view.setOnClickListener(new FunctionClickListener(applyClickListener));
        binding = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        View view2 = binding.KeyboardContainer;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.KeyboardContainer");
        
        // Same as the apply lambda but passes false, so a tap on the preview reports
        // preview_click.
        final class PreviewClickListener extends LambdaBase implements Listener {
        	@Override
        	public final Object invoke(Object v) {
        		View view = (View) v;
        		Intrinsics.checkNotNullParameter(view, "it");
        		HomeFragment.trackAndOpenSetup(HomeFragment.this, false);
        		return Unit.INSTANCE;
        	}

        	public PreviewClickListener() {
        		super(1);
        	}
        }
        PreviewClickListener previewClickListener = new PreviewClickListener();
        view2.setOnClickListener(new FunctionClickListener(previewClickListener));
        binding = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(binding);
        
        // Zero-argument retry action for the status view; it starts a fresh
        // FetchHomeCategoriesCoroutine in the view model's scope, the same launch this method
        // makes at its end.
        final class RetryAction extends LambdaBase implements Callback {
        	@Override
        	public final Object invoke() {
        		HomeCompanion companion = HomeFragment.companion;
        		HomeFragment homeFragment = HomeFragment.this;
        		ThemeListViewModel viewModel = homeFragment.getViewModel();
        		// Running in viewModelScope ties the fetch to the view model, so it is cancelled
        		// when the view model is cleared, not when the view goes away.
        		kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchHomeCategoriesCoroutine(viewModel));
        		return Unit.INSTANCE;
        	}

        	public RetryAction() {
        		super(0);
        	}
        }
        binding.categoryStatusView.setRetryListener(new RetryAction());
        // Both observers use the fragment as lifecycle owner, so they get updates only while it is
        // at least STARTED and are removed when it is destroyed.
        getViewModel().state.observe(this, new ActivityObserver(this, 3));
        getViewModel().items.observe(this, new ChangeObserver(this, 4));
        ThemeListViewModel viewModel = (ThemeListViewModel) getViewModel();
        // Initial fetch; it is the same launch the retry action repeats on demand.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchHomeCategoriesCoroutine(viewModel));
    }
    
    @Override
    public void initViews() {
        FragmentKeyboardHomeBinding fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(fragmentKeyboardHomeBinding);
        fragmentKeyboardHomeBinding.appMore.setOnClickListener(new com.google.android.exoplayer2.ui.h_2(this, 4));
        fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(fragmentKeyboardHomeBinding);
        fragmentKeyboardHomeBinding.diyFloatAction.setOnClickListener(new ActionClickListener(this, 7));
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        this.expandedTabBackground = ContextCompat.getDrawable(requireContext, R.drawable.bg_shape_home_tablayout_expanded);
        this.expandedBackgroundColor = ContextCompat.getColor(requireContext, R.color.bg_home_expanded_color);
        this.neonBackgroundColor = ContextCompat.getColor(requireContext, R.color.neon_bg_color);
        AppBarOffsetListener appBarOffsetListener = new AppBarOffsetListener(this);
        fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(fragmentKeyboardHomeBinding);
        // From here on, every app bar move calls the listener, which reads the drawable and
        // colours set just above.
        fragmentKeyboardHomeBinding.appActionBar.addOnOffsetChangedListener(appBarOffsetListener);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) this.binding;
        Intrinsics.checkNotNull(fragmentKeyboardHomeBinding);
        AppCompatImageView appCompatImageView = fragmentKeyboardHomeBinding.bgIV;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.bgIV");
        Utils.loadPreviewScreenshot(requireActivity, appCompatImageView);
        HomeFragmentFactory instance = HomeFragmentFactory.INSTANCE;
        this.homePagerAdapter = new HomePagerAdapter(this, instance);
        HomePagerAdapter homePagerAdapter = this.homePagerAdapter;
        // The field was assigned just above, so this check passes; the throwing branch covers the
        // case where the field is unset.
        if (homePagerAdapter != null) {
            fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) this.binding;
            Intrinsics.checkNotNull(fragmentKeyboardHomeBinding);
            fragmentKeyboardHomeBinding.viewPager2.setAdapter(homePagerAdapter);
            fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) this.binding;
            Intrinsics.checkNotNull(fragmentKeyboardHomeBinding);
            TabLayout tabLayout = fragmentKeyboardHomeBinding.tabLayout;
            fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) this.binding;
            Intrinsics.checkNotNull(fragmentKeyboardHomeBinding);
            v3_2 tabConfigurator = new v3_2(this);
            // The mediator is only configured here; tabs are not created until attach is called
            // further down.
            tabLayoutMediator = new com.google.android.material.tabs.TabLayoutMediator(tabLayout, fragmentKeyboardHomeBinding.viewPager2, tabConfigurator);
            fragmentKeyboardHomeBinding = (FragmentKeyboardHomeBinding) this.binding;
            Intrinsics.checkNotNull(fragmentKeyboardHomeBinding);
            TabLayout tabLayout2 = fragmentKeyboardHomeBinding.tabLayout;
            Intrinsics.checkNotNullExpressionValue(tabLayout2, "binding.tabLayout");
            Pair<Integer, Integer> colors = TabStyles.colors();
            Pair<Float, Float> scale = TabStyles.scaleRange;
            Pair<Float, Float> alpha = TabStyles.scaleRange;
            TabSelectListener listener = new TabSelectListener(tabLayout2, colors);
            FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) this.binding;
            Intrinsics.checkNotNull(binding);
            binding.tabLayout.addOnTabSelectedListener(listener);
            com.google.android.material.tabs.TabLayoutMediator tabLayoutMediator = this.tabLayoutMediator;
            if (tabLayoutMediator != null) {
                // attach needs viewPager2 to already have an adapter, which is why setAdapter ran
                // first. It then creates one tab per page and keeps the tabs and pager in step.
                tabLayoutMediator.attach();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tabLayoutMediator");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("homePagerAdapter");
            throw null;
        }
    }
	
	@Override
	public void onVisibleChanged(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) this.binding;
			Intrinsics.checkNotNull(binding);
			binding.KeyboardContainer.resume();
		} else {
			FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) this.binding;
			Intrinsics.checkNotNull(binding);
			binding.KeyboardContainer.pause();
		}
	}
	
    /**
     * Starts the tryout activity for this app's package with the string keyboard. It is called
     * from trackAndOpenSetup when no setup is needed, and from ActivityResultHandler after setup
     * returns OK. requireActivity and requireContext throw if the fragment is detached.
     */
    public final void openTryoutKeyboard() {
        TryoutKeyboardActivity.IntentFactory intentFactory = TryoutKeyboardActivity.tryoutHelper;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        String packageName = requireContext().getPackageName();
        // A null package name falls back to an empty string, so the intent factory never receives
        // null.
        if (packageName == null) {
            packageName = "";
        }
        startActivity(intentFactory.createNormalIntent(requireActivity, packageName, "keyboard"));
    }
    
    public static final HomeCompanion companion = new HomeCompanion();
    public static final class HomeCompanion {
    	public HomeCompanion() {
    	}
    }
}
