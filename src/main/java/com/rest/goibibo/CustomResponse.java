package com.rest.goibibo;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * Callbacks this package hands to callers; failures arrive as NetworkResponseError rather than
 * VolleyError.
 */
@EvdezoInclude
public class CustomResponse<T> {

    /**
     * Callback interface for delivering parsed responses.
     */
    public interface Listener<T> {
        /**
         * Called when a response is received.
         */
        public void onResponse(T response);
    }

    /**
     * Callback interface for delivering error responses.
     */
    public interface ErrorListener {
        /**
         * Called when a request fails.
         */
        public void onErrorResponse(NetworkResponseError error);
    }

}
