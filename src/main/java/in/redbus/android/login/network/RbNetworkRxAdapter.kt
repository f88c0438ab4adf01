package `in`.redbus.android.login.network

import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.HttpRequestFactory
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO
import io.reactivex.Single

/**
 * Turns a network-module request into a Single of its parsed response.
 */
object RbNetworkRxAdapter {

    /**
     * The request is sent when the Single is subscribed; [ResponseEmitterListener] emits the
     * outcome, whose parsed response the Single gives.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getResponseAsSingle(request: RequestPOJO<T>): Single<T> =
        Single.create<BaseDTO<T>> { emitter ->
            HttpRequestFactory.request(request, ResponseEmitterListener(emitter) as OnResponseListener<T>)
        }.map { it.response }
}
