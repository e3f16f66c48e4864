/*
 * Suspend lambda for BackgroundViewModel that builds the background list from remote config. It
 * reads the "theme_creator_background" JSON, parses it with Gson into a BackgroundList, and passes
 * its entries to BackgroundViewModel.buildLayoutItems. create makes a fresh instance bound to the
 * same view model, and invoke runs that instance at once. invokeSuspend has no suspension points
 * and returns the built list as the result.
 */
package app.tortaren.background;

import com.google.gson.Gson;
import com.bralerix.tortaren.bg.BackgroundList;

import app.config.RemoteConfigReader;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import app.util3.ActivityLaunchers;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.bralerix.tortaren.bg.BackgroundViewModel$parseBackground$2", f = "BackgroundViewModel.kt", l = {}, m = "invokeSuspend")
public final class ParseBackgroundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackgroundViewModel viewModel;

    public ParseBackgroundCoroutine(BackgroundViewModel backgroundViewModel, Continuation<? super ParseBackgroundCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = backgroundViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ParseBackgroundCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast to match create's signature. The new instance is resumed
        // with Unit, so invokeSuspend receives a plain value.
        return ((ParseBackgroundCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActivityLaunchers.throwOnFailure(obj);
        List layoutItems;
        try {
            // Any failure falls back to buildLayoutItems with a null list. Failures include a
            // missing config value and malformed JSON. When data is null or empty, Gson returns
            // null and the getBackgroundList call throws, which lands in the same fallback.
            String data = RemoteConfigReader.getConfigValue("theme_creator_background");
            BackgroundList list = new Gson().fromJson(data, BackgroundList.class);
            layoutItems = BackgroundViewModel.buildLayoutItems(this.viewModel, list.getBackgroundList());
        } catch (Exception e) {
            e.printStackTrace();
            layoutItems = BackgroundViewModel.buildLayoutItems(this.viewModel, null);
        }
        return layoutItems;
    }
}
