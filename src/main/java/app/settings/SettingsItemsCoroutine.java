/*
 * Builds the fixed list of six settings menu entries for SettingsViewModel as a suspend lambda.
 * Each entry pairs a type code with a drawable and a string resolved through ResourceHelper.
 * create makes a fresh instance bound to the same view model, and invoke runs create and then
 * invokeSuspend with Unit. invokeSuspend finishes without suspending and returns the list
 * directly.
 */
package app.settings;

import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import resource.ResourceHelper;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.bralerix.ui.settings.SettingsViewModel$getItems1$2",
        f = "SettingsViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SettingsItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SettingsViewModel viewModel;

    public SettingsItemsCoroutine(SettingsViewModel viewModel, Continuation<? super SettingsItemsCoroutine> $completion) {
        // Arity 2 matches the scope and continuation arguments taken by invoke.
        super(2, (Continuation) $completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SettingsItemsCoroutine coroutine = new SettingsItemsCoroutine(this.viewModel, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SettingsItemsCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows the exception if the coroutine was resumed with a failure, before any items are
        // built.
        ResultKt.throwOnFailure($result);
        // Capacity 5 is one short of the six items added, so the list grows once.
        ArrayList newItems = new ArrayList(5);
        // Entries appear in the list in this order, with the non-consecutive type codes 1, 3, 5,
        // 6, 9 and 11.
        newItems.add(new SettingsItem(1, ResourceHelper.getDrawable(viewModel, R.drawable.menu_mine_personal), ResourceHelper.getString(viewModel, R.string.edit_personal_dictionary)));
        newItems.add(new SettingsItem(3, ResourceHelper.getDrawable(viewModel, R.drawable.menu_mine_language), ResourceHelper.getString(viewModel, R.string.subtype_locale)));
        newItems.add(new SettingsItem(5, ResourceHelper.getDrawable(viewModel, R.drawable.menu_mine_preferences), ResourceHelper.getString(viewModel, R.string.title_preferences)));
        newItems.add(new SettingsItem(6, ResourceHelper.getDrawable(viewModel, R.drawable.menu_mine_feedback), ResourceHelper.getString(viewModel, R.string.title_feedback)));
        newItems.add(new SettingsItem(9, ResourceHelper.getDrawable(viewModel, R.drawable.menu_mine_about), ResourceHelper.getString(viewModel, R.string.title_about)));
        newItems.add(new SettingsItem(11, ResourceHelper.getDrawable(viewModel, R.drawable.menu_mine_share), ResourceHelper.getString(viewModel, R.string.text_share)));
        return newItems;
    }
}
