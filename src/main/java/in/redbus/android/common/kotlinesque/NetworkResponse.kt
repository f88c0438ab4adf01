/*
 * Models a call's outcome as a success body, a server error with an optional body and a code, or
 * an IOException.
 */
package `in`.redbus.android.common.kotlinesque

import java.io.IOException

sealed class NetworkResponse<out T: Any, out U: Any> {
    data class Success<T: Any>(val body: T): NetworkResponse<T, Nothing>()
    data class ServerError<U: Any>(val body: U?, val code: Int): NetworkResponse<Nothing, U>()
    data class NetworkError(val error: IOException): NetworkResponse<Nothing, Nothing>()
}
