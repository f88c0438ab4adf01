package com.lorralin.core.networkcommon.data

import java.io.IOException

/**
 * Cases use Nothing with out-variance, so each fits any NetworkResponse<T, U>.
 */
sealed class NetworkResponse<out T, out U> {
    /**
     * Success response with body
     */
    data class Success<T>(val body: T) : NetworkResponse<T, Nothing>()

    /**
     * Failure response with body
     */
    data class ServerError<U>(val body: U?, val code: Int) : NetworkResponse<Nothing, U>()

    /**
     * Network error
     */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /**
     * Internal error wrapping a throwable
     */
    data class InternalError(val throwable: Throwable) : NetworkResponse<Nothing, Nothing>() {
        /**
         * Exceptions are returned as is; other throwables, such as Errors, become the cause.
         */
        val exception: Exception
            get() = throwable as? Exception ?: Exception(this.throwable)
    }
}
