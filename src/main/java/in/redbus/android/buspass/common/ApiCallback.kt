package `in`.redbus.android.buspass.common

/**
 * Result of a bus pass or order call: the body, a server error with its message (if any), or a
 * network failure.
 */
interface ApiCallback<T> {
    fun onSuccess(response: T?)

    fun onError(errorMessage: String? = null)

    fun onNetworkError(message: String?)
}
