/*
 * Base for request callbacks: onStart and onSubscribe are empty hooks to override when needed,
 * while every subclass must implement onSuccess.
 */
package network;

import disposable.Disposable;

/**
 * Receives one request: onStart before it is sent, onSubscribe with the handle that cancels it,
 * onSuccess with the answer.
 */
public abstract class ApiCallback {

    public void onStart() {
    }

    public void onSubscribe(Disposable disposable) {
    }

    public abstract void onSuccess(Object result);
}
