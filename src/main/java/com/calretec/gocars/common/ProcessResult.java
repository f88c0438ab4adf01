/*
 * Callback contract for a request's outcome: a stream or string result with its response code, an
 * error hook, and a timeout hook whose int return selects TIMEOUT_ABORT or TIMEOUT_CONTINUE.
 */
package com.calretec.gocars.common;

import java.io.InputStream;

public interface ProcessResult {
    /**
     * TIMEOUT_ABORT and RESPCODE_DEFAULT share the value -1.
     */
    int TIMEOUT_ABORT = -1, TIMEOUT_CONTINUE = 0, RESPCODE_DEFAULT = -1;

    interface ProcessStreamResult extends ProcessResult {
        void onStreamResult(InputStream result, int respCode);
    }

    interface ProcessStringResult extends ProcessResult {
        void onStringResult(String response, int respCode);
    }

    void onProcessError(Exception e);

    int onRequestTimeout(String from);
}
