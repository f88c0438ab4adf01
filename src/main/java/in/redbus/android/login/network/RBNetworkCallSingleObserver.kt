package `in`.redbus.android.login.network

import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.networkmodule.BaseDTO

/**
 * Single observer for calls made through [RbNetworkRxAdapter]: the result goes to onCallSuccess,
 * no internet to onNoInternet and any other failure to onNetworkError. A [BaseDTO] result hands
 * its response to onCallSuccess.
 */
abstract class RBNetworkCallSingleObserver<T> : NetworkCallSingleObserver<T>() {

    override fun onSuccess(response: Any) {
        super.onSuccess(if (response is BaseDTO<*>) response.response else response)
    }
}
