/*
 * Runs as a resumable two-state coroutine body. The first pass asks the repository for sections
 * and may suspend, and the resumed pass receives them. With the result in hand, it builds the item
 * list, may insert the cached ad, and sets up the grid, adapter and loading spinner on the
 * fragment's binding. The fragment reference is the only state it shares with the dialog.
 */
package app.promo.dialogs;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;

import java.util.ArrayList;
import java.util.List;

import admodel.Ad;
import admodel.AdWrapper;
import ads.AdConfigRegistry;
import ads.AdSource;
import app.repository.ThemeRepository;
import app.ui.layout.RedeemDialogBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the redeem dialog's themes (ThemeRepository.getKeyboardRedeemSections) and shows them in
 * a three-column grid, with the cached "native" ad at position 2 (the full-width span) when one is
 * ready; a card click goes through RedeemItemClickHandler.
 */
public final class RedeemLoadBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final int SPAN_COUNT = 3;

    public final RedeemDialogFragment fragment;
    /**
     * Resume point: 0 before the first run and 1 while waiting for the repository; any other value
     * means a resume without a start.
     */
    public int label;

    public RedeemLoadBlock(RedeemDialogFragment fragment, Continuation<? super RedeemLoadBlock> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets a fresh instance tied to the same fragment, so its label starts at 0.
        return (Continuation<Unit>) (Continuation) new RedeemLoadBlock(this.fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RedeemLoadBlock) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that, if the call suspends, the later resume enters case
                // 1 with the sections as its result.
                this.label = 1;
                result = ThemeRepository.INSTANCE.getKeyboardRedeemSections(this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure that the repository delivered on resume, so the code below
                // only ever sees a list.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        RedeemDialogBinding binding = (RedeemDialogBinding) this.fragment.binding;
        // With no binding, the sections are dropped and the coroutine simply finishes.
        if (binding == null) {
            return Unit.INSTANCE;
        }
        List<Item> items = new ArrayList<>();
        for (PageItem pageItem : (List<PageItem>) result) {
            items.add(new ThemePageItem(pageItem));
        }
        AdSource adSource = AdConfigRegistry.INSTANCE.findConfig("native");
        Ad cachedAd = adSource != null ? adSource.getCachedAd() : null;
        // There must be two themes first. With 5 themes the ad lands third and themes 3 to 5 move
        // to positions 3 to 6. With exactly 2 themes the ad is appended last. With fewer themes,
        // or no ready AdWrapper, no ad is added.
        if (items.size() >= 2 && cachedAd instanceof AdWrapper) {
            items.add(2, new NativeAdItem((AdWrapper) cachedAd));
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.requireContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new SpanCountLookup(SPAN_COUNT));
        binding.appsRV.setLayoutManager(layoutManager);
        binding.appsRV.setAdapter(new ExitAppAdapter(items, new RedeemItemClickHandler(this.fragment)));
        // The spinner is hidden only on this path, not when the binding is missing.
        binding.loadingPB.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
