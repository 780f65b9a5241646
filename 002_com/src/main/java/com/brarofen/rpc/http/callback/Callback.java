package com.brarofen.rpc.http.callback;

public interface Callback<V, E extends Exception> {
    /**
     * Callback handler when success.
     */
    void onSuccess(V data);

    /**
     * Callback handler when failure.
     */
    void onError(E exception);
}
