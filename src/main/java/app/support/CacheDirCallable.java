/*
 * Supplies the app cache directory as a Callable, reading it from the Facebook SDK's application
 * context.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;

/**
 * Returns the application's cache directory.
 */
public final class CacheDirCallable implements Callable {
    public static final CacheDirCallable INSTANCE = new CacheDirCallable();

    @Override
    public final Object call() {
        // Without an initialized SDK the context stays null, and the call throws
        // UninitializedPropertyAccessException for applicationContext instead of returning a
        // directory.
        Context context = FacebookSdk.isInitialized() ? FacebookSdk.getApplicationContext() : null;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        return context.getCacheDir();
    }
}
