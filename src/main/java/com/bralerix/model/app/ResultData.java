/*
 * The class is generic over the payload type. getData returns data as it is, so callers check
 * errorCode first.
 */
package com.bralerix.model.app;

/**
 * The server's answer envelope: errorCode 0 means success and data holds the payload.
 */
public final class ResultData<T> {
    public int errorCode;
    public String errorMsg;
    public T data;

    public T getData() {
        return data;
    }
}
