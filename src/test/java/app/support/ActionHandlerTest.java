/*
 * Checks that ActionHandler.TOKEN stores a messaging token only from a successful lookup. A real
 * lookup that completes on the main looper fills PushState.token, and a failed task that comes
 * after it leaves the stored value in place.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import push.PushState;

@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {

    @Test
    public void messagingTokenIsKeptOnlyFromASuccessfulLookup() {
        PushState.token = null;
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(ActionHandler.TOKEN);
        // The completion listener runs on the main looper, so the queue must be drained before the
        // token is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("local-fcm-token", PushState.token);

        ActionHandler.TOKEN.onComplete(Tasks.forException(new IllegalStateException("no token")));
        assertEquals("local-fcm-token", PushState.token);
    }
}
