/*
 * Wraps a call outcome as a status with either data or an error type and message; the companion
 * factories fill only the fields that fit each status and leave the rest null.
 */
package com.lorralin.core.networkcommon.data

import `in`.redbus.networkmodule.networkresponseerror.NetworkErrorType

data class NetworkResult<out T>(
    val status: Status,
    val data: T?,
    val error: NetworkErrorType?,
    val message: String?,
    val responseString: String?
) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    // responseString is left out of the string form
    override fun toString(): String {
        return "Result(status=$status, data=$data, error=$error, message=$message)"
    }

    companion object {
        /**
         * This is the only factory that sets responseString; error and loading always leave it
         * null.
         */
        fun <T> success(data: T?, responseString: String? = null): NetworkResult<T> {
            return NetworkResult(Status.SUCCESS, data, null, null, responseString)
        }

        /**
         * Data is null here, so callers read the error and message instead.
         */
        fun <T> error(networkErrorType: NetworkErrorType?, message: String?): NetworkResult<T> {
            return NetworkResult(Status.ERROR, null, networkErrorType, message, null)
        }

        fun <T> loading(data: T? = null): NetworkResult<T> {
            return NetworkResult(Status.LOADING, data, null, null, null)
        }
    }
}
