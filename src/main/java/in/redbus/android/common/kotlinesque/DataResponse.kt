package `in`.redbus.android.common.kotlinesque

/**
 * Outcome of a data read that can first give a partial (initial, e.g. cached) body and later the
 * full one, or fail with an error.
 */
sealed class DataResponse<out T, out E> {
    data class Initial<out T>(val body: T) : DataResponse<T, Nothing>()
    data class Full<out T>(val body: T) : DataResponse<T, Nothing>()
    data class Error(val error: Throwable) : DataResponse<Nothing, Nothing>()
}
