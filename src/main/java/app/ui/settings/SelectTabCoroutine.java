/*
 * Coroutine body that moves ThemeListPanel to a given tab type. It looks the type up in the
 * panel's tabList, stores the position as selectedIndex, moves the view pager there and refreshes
 * the selected tab. invoke creates a fresh instance for the supplied continuation and runs the
 * body at once without suspending. If tabList is null, nothing changes.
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

@DebugMetadata(c = "com.bralerix.ui.fragment.HomeFragment$selectTab$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class SelectTabCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ThemeListPanel homeState;
    public final ThemeListPanel.TabType tabType;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ThemeListPanel.TabList tabList = this.homeState.tabList;
        if (tabList != null) {
            ThemeListPanel.TabType tabType = this.tabType;
            // indexOf gives -1 when the type is not in the list, and that -1 is stored as
            // selectedIndex unchanged.
            int indexOf = tabList.tabs.indexOf(tabType);
            ThemeListPanel state = this.homeState;
            state.selectedIndex = indexOf;
            // FOR_YOU is requested with smoothScroll set to true; every other tab uses the
            // single-argument setCurrentItem.
            if (tabType == ThemeListPanel.TabType.FOR_YOU) {
                RtlViewPager viewPager = state.viewPager;
                if (viewPager != null) {
                    viewPager.setCurrentItem(indexOf, true);
                }
            } else {
                RtlViewPager viewPager2 = state.viewPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(indexOf);
                }
            }
            // The tab strip is refreshed even when no pager is attached, so its selection follows
            // selectedIndex.
            state.updateSelectedTab();
        }
        return Unit.INSTANCE;
    }

    public SelectTabCoroutine(ThemeListPanel state, ThemeListPanel.TabType type, Continuation<? super SelectTabCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.homeState = state;
        this.tabType = type;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SelectTabCoroutine(this.homeState, this.tabType, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SelectTabCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
