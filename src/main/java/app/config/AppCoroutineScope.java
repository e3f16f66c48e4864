/*
 * Provides one shared CoroutineScope whose context pairs a SupervisorJob with the main dispatcher,
 * so coroutines launched from it run on the Android main thread.
 */
package app.config;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

public final class AppCoroutineScope implements CoroutineScope {
    public final static AppCoroutineScope instance = new AppCoroutineScope();

    /**
     * The context is rebuilt on every call from SupervisorJob() and Dispatchers.getMain() rather
     * than cached.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        // Passing null gives the supervisor job no parent; a failing child does not cancel the
        // other children of this job.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        return job.plus(mainDispatcher);
    }
}
