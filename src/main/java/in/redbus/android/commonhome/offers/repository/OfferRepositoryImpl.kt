/*
 * Loads active offers from a shared in-memory store, or otherwise over the network, and reports
 * them through a Callback. A non-empty store answers at once on the caller's thread. Otherwise a
 * GET request runs on the IO scheduler, and its result is delivered on the main thread. A
 * non-empty result is written back to the store, so later calls skip the network. Failures reach
 * the callback as a NetworkErrorType name, and terminateAllTasks disposes the held subscriptions.
 */
package `in`.redbus.android.commonhome.offers.repository

import `in`.redbus.android.App
import `in`.redbus.android.commonhome.network.Callback
import `in`.redbus.android.data.objects.BusOffersDataStore
import `in`.redbus.android.data.objects.Offer
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OfferRepositoryImpl : OfferRepository {

    /**
     * Holds each request subscription so that terminateAllTasks can cancel them together.
     */
    private val disposables = CompositeDisposable()

    override fun getAllActiveOffers(callback: Callback<List<Offer>, String>) {
        val data = BusOffersDataStore.getInstance().offers
        //Cache
        //Data from cache (returned if present)
        if (data != null && data.isNotEmpty()) {
            // The stored offers are copied into a new list, so the caller gets a separate list
            // from the one the store holds.
            val offers = ArrayList<Offer>()
            data.forEach { offers.add(it) }
            callback.onSuccess(offers)
            return
        }
        //Network
        val headerData = java.util.HashMap<String, Any>()
        headerData["applyResponseCacheTime"] = "3600"
        // The response-type pair asks for a List of Offer, and the cast gives the built request
        // its List<Offer> type.
        val requestPojo = RequestPOJO.Builder<List<Offer>>(
            HTTPRequestMethod.GET,
            "https://capi.offers.example/api/OfferAPI/v2/GetAllActiveOffersWithTiles?AllBusinessUnit=true"
        ).addHeaders(headerData).addResponseTypeInstance(
            List::class.java,
            Offer::class.java
        ).addInterceptor(HttpHeaderInterceptor(App.getInstance())).build() as RequestPOJO<List<Offer>>

        RbNetworkRxAdapter
            .getResponseAsSingle(requestPojo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<List<Offer>>() {
                override fun onCallSuccess(allOffers: List<Offer>?) {
                    // A null or empty body is reported as UNEXPECTED_ERROR and is not stored, so
                    // the next call goes to the network again.
                    if (allOffers != null && allOffers.isNotEmpty()) {
                        BusOffersDataStore.getInstance().offers = allOffers
                        //The below line only gets called if the operation succeeds
                        callback.onSuccess(getHomepageOffers(allOffers))
                    } else {
                        callback.onFailure(NetworkErrorType.UNEXPECTED_ERROR.name)
                    }
                }

                override fun onNoInternet() {
                    callback.onFailure(NetworkErrorType.NO_INTERNET.name)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    callback.onFailure(networkErrorType.name)
                }
            })
            .addToCompositeDisposable(disposables)
    }

    // Copies the offers into a new list handed to the caller
    private fun getHomepageOffers(offers: List<Offer>): List<Offer> {
        val homepageOffers = ArrayList<Offer>()
        for (i in offers.indices) {
            homepageOffers.add(offers[i])
        }
        return homepageOffers
    }

    override fun terminateAllTasks() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
