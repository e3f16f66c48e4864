/*
 * Coroutine body that re-applies ThemeListPanel's stored selectedIndex to its view pager. invoke
 * builds a fresh instance bound to the given continuation through create and runs invokeSuspend at
 * once. The body never suspends, so it finishes in that call and returns Unit.
 */
package app.ui.settings;

import com.bralerix.widget.rtlviewpager.RtlViewPager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.bralerix.ui.fragment.HomeFragment$restoreState$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class RestoreCurrentItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ThemeListPanel homeState;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        ThemeListPanel state = this.homeState;
        RtlViewPager viewPager = state.viewPager;
        // When no pager is attached yet nothing happens, and selectedIndex is left as it was.
        if (viewPager != null) {
            viewPager.setCurrentItem(state.selectedIndex);
        }
        return Unit.INSTANCE;
    }

    public RestoreCurrentItemCoroutine(ThemeListPanel state, Continuation<? super RestoreCurrentItemCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.homeState = state;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RestoreCurrentItemCoroutine(this.homeState, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope argument is not used by the body; it only has to be castable to
        // CoroutineScope.
        return ((RestoreCurrentItemCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
