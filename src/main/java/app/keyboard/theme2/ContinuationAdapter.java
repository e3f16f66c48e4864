/*
 * Lets one pair of stored objects serve three callback interfaces. Each callback casts the pair to
 * different types, so an instance should only get the call that matches the objects it was built
 * with. execute loads events from an upload runner's store, invoke reports release to a playback
 * listener, and then decides whether a finished task's intent must be resent.
 */
package app.keyboard.theme2;

import analytics.PlaybackListener;

import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import guard.ExecutionGuard;

import messaging.DirectExecutor;
import messaging.MessageProcessor;

import transport.DeliveryContext;

public final class ContinuationAdapter implements ExecutionGuard.Block, ListenerSet.Event, Continuation {
    public final Object first, second;

    public ContinuationAdapter(Object onConnectionFailedListener, Object component) {
        this.first = onConnectionFailedListener;
        this.second = component;
    }

    /**
     * Expects first to be an UploadRunner and second the DeliveryContext whose events are loaded;
     * other types fail the cast.
     */
    @Override
    public final Object execute() {
        UploadRunner token = (UploadRunner)this.first;
        DeliveryContext deliveryContext = (DeliveryContext)second;
        return token.store.loadEvents(deliveryContext);
    }

    @Override
    public final void invoke(Object listener) {
        ((PlaybackListener) listener).onReleased();
    }

    @Override
    public final Object then(Task task) {
        Context context = (Context) this.first;
        Intent intent = (Intent) second;
        Object lock = MessageProcessor.lock;
        // Because of the short-circuit, the task result is read only on Android O or later. There
        // a result of 402 sends the intent again and continues on the direct executor. Every other
        // case returns the original task unchanged.
        return (!PlatformVersion.isAtLeastO() || ((Integer) task.getResult()).intValue() != 402) ? task : MessageProcessor.sendToService(context, intent).continueWith(DirectExecutor.INSTANCE, com.facebook.appevents.o_2.j);
    }
}
