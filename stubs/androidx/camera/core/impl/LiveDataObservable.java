// Stand-in for CameraX's LiveDataObservable: fetchData answers the value it holds.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class LiveDataObservable {
    public Object value;

    public static Object d(LiveDataObservable observable, CallbackToFutureAdapter.Completer completer) {
        completer.set(observable.value);
        return observable + " [fetch]";
    }
}
