/*
 * Defines the closed set of outcomes a call can end in: a parsed body, a server error body with
 * its HTTP code, an I/O failure, or any other failure.
 */
package com.lorralin.feature.ondcAuto.network

import java.io.IOException

/**
 * With out variance and Nothing, each case fits any NetworkResponse<T, U>; for example,
 * NetworkError matches every call's result type.
 */
sealed class NetworkResponse<out T, out U> {
    data class Success<T>(val body: T, val responseAsString: String) : NetworkResponse<T, Nothing>()

    data class ServerError<U>(val body: U?, val code: Int) : NetworkResponse<Nothing, U>()

    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    data class InternalError(val throwable: Throwable) : NetworkResponse<Nothing, Nothing>() {
        /**
         * Returns the throwable as it is when it is already an Exception, and wraps any other
         * Throwable in a new Exception.
         */
        val exception: Exception
            get() = throwable as? Exception ?: Exception(throwable)
    }
}
