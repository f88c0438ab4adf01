package `in`.redbus.android.login.network

import `in`.redbus.android.error.NetworkErrorType

/**
 * Base Callback for handling API responses
 *
 */
interface RBAPICallback<T> {
    /**
     * response is nullable, so a success call can still carry no body.
     */
    fun onCallSuccess(response: T?)
    fun onNetworkError(networkErrorType: NetworkErrorType?)
    fun onNoInternet()
}
