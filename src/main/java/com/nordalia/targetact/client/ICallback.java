package com.nordalia.targetact.client;

/**
 * Implementations receive the result and its status together in one call.
 */
public interface ICallback {
    /**
     * Receives a result string together with a status code.
     */
    public void onResult(String data, int status);
}
