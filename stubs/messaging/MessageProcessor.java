// Stand-in for Firebase Messaging's broadcast processor (not served): hands a message intent to the
// app's messaging service and answers the service's result code (-1 started, 500 no service).
package messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class MessageProcessor {
    public static final Object lock = new Object();

    public static Task<Integer> sendToService(Context context, Intent intent) {
        synchronized (lock) {
            return Tasks.forResult(context.startService(intent) != null ? -1 : 500);
        }
    }
}
