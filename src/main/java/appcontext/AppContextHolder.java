/*
 * One shared instance holds the application context, a handler on the main looper and the uptime
 * of the last user action. getContext returns null until init runs; prepare and onUserAction both
 * record the time.
 */
package appcontext;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Process-wide holder of the application context and a main-thread handler.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    public Context context;
    public long lastUserActionTime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only the application context is kept, so a passed activity is not held.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    public void prepare() {
        onUserAction();
    }

    public void onUserAction() {
        lastUserActionTime = SystemClock.uptimeMillis();
    }
}
