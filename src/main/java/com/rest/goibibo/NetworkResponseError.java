/*
 * Wraps a failed request as a checked exception, and keeps Volley's response and network time when
 * it is built from a VolleyError. The other two constructors leave the response null and the time
 * 0, so callers of getNetworkResponse must handle null. That getter instead returns a patch's
 * result when EvdezoCrashReporter supplies a patch whose callSuper() is false.
 */
package com.rest.goibibo;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class NetworkResponseError extends Exception {
    /**
     * The network response associated with this error, if available.
     */
    private final NetworkResponse networkResponse;

    /**
     * The time it took to make the request.
     */
    private long networkTimeMs;

    /**
     * volleyError must be non-null because its fields are read here, though its networkResponse
     * may itself be null.
     */
    public NetworkResponseError(VolleyError volleyError) {
        super(volleyError);
        this.networkResponse = volleyError.networkResponse;
        this.networkTimeMs = volleyError.getNetworkTimeMs();
    }

    public NetworkResponseError() {
        this.networkResponse = null;
    }

    public NetworkResponseError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }

    public NetworkResponse getNetworkResponse() {
        Patch patch = EvdezoCrashReporter.getPatch(NetworkResponseError.class, "a", null);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[0];
            return (NetworkResponse) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
        } else {
            return networkResponse;
        }
    }
}
