/*
 * Result of a network call. T is the success body type and U is the error body type.
 */
package `in`.redbus.networkmodule.common

import java.io.IOException

/**
 * The cases use Nothing for the type they do not carry, so each fits any NetworkResponse<T, U>.
 */
sealed class NetworkResponse<out T, out U> {
    data class Success<T : Any>(val body: T) : NetworkResponse<T, Nothing>()
    data class ServerError<U>(val body: U?, val code: Int) : NetworkResponse<Nothing, U>()
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()
    data class InternalError(val throwable: Throwable) : NetworkResponse<Nothing, Nothing>() {
        /**
         * Wraps a throwable that is not an Exception, such as an Error, in an Exception.
         */
        val exception: Exception get() = (throwable as? Exception) ?: Exception(throwable)
    }
}
