package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.lorralin.core.networkcommon.data.NetworkResponse

/**
 * Turns a network response into a Result: a success is handed to [onSuccess] (which reads the
 * body), a server error fails with its status code, network and internal errors fail with their
 * cause.
 */
internal inline fun <T, R> NetworkResponse<T, *>.networkResponseToResult(
    onSuccess: NetworkResponse.Success<T>.() -> Result<R>
): Result<R> = when (this) {
    is NetworkResponse.Success -> onSuccess()
    is NetworkResponse.ServerError -> Result.failure(Exception("Server error $code"))
    is NetworkResponse.NetworkError -> Result.failure(error)
    is NetworkResponse.InternalError -> Result.failure(throwable)
}
