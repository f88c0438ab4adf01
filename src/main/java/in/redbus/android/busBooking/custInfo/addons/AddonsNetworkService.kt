/*
 * Runs addon listing requests in the background and reports each outcome to an AddonsCallback on
 * the main thread. The constructor injects fields, then replaces addonsService with the instance
 * it was given, so the constructor argument is the one used. Each fetch wraps the RequestPOJO from
 * AddonsService in a Single, subscribes on the io scheduler, observes on the main thread and
 * stores the Disposable. Only the latest subscription is held, so cancelRequest stops that one.
 */
package `in`.redbus.android.busBooking.custInfo.addons

import android.os.Build
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.ErrorObject
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.RbNetworkRxAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AddonsNetworkService(addonsService: AddonsService) {

    @Inject
    lateinit var addonsService: AddonsService

    /**
     * Set by each getAllAddons or getAddonsV2 call, replacing any earlier subscription.
     */
    var disposable: Disposable? = null

    /**
     * For each request that finishes, the observer calls exactly one of these on the main thread.
     */
    interface AddonsCallback {
        fun onAddonsSuccess(addonsResponse: AddonsResponse)
        fun onAddonsError(errorObject: ErrorObject)
        fun onNoNetwork()
    }

    init {
        App.getAppComponent().inject(this)
        // Runs after injection, so the constructor argument overrides whatever the injector put
        // here.
        this.addonsService = addonsService
    }

    fun cancelRequest() {
        // Does nothing if no fetch has started yet or the subscription is already disposed.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    fun getAllAddons(
        callback: AddonsCallback, listingRequest: AddonListingRequest) {
        val manufacturer = Build.MANUFACTURER
        // The device manufacturer is passed on as the device name for the request headers.
        val loginResponseObservable = RbNetworkRxAdapter.getResponseAsSingle(
            addonsService.fetchAddons(
                manufacturer, listingRequest))
        disposable = loginResponseObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<AddonsResponse>() {
                override fun onCallSuccess(addonsResponse: AddonsResponse?) {

                    // Success needs a non-null body, a true success flag and non-empty data. A
                    // body with success true but an empty data list still goes to onAddonsError
                    // with an empty ErrorObject.
                    if (addonsResponse != null && addonsResponse.success && !addonsResponse.data.isEmpty()) {
                        callback.onAddonsSuccess(addonsResponse)
                    } else {
                        callback.onAddonsError(ErrorObject())
                    }
                }

                // Every network error type ends in the same empty ErrorObject, so the type is not
                // passed on.
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    callback.onAddonsError(ErrorObject())
                }

                override fun onNoInternet() {
                    callback.onNoNetwork()
                }
            })
    }

    /**
     * Same flow as getAllAddons, but it sends a list of requests through the v2 builder with
     * identical success rules.
     */
    fun getAddonsV2(
        callback: AddonsCallback, listingRequest: List<AddonListingRequest>) {
        val manufacturer = Build.MANUFACTURER
        val loginResponseObservable = RbNetworkRxAdapter.getResponseAsSingle(
            addonsService.fetchAddonsV2(
                manufacturer, listingRequest))
        disposable = loginResponseObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RBNetworkCallSingleObserver<AddonsResponse>() {
                override fun onCallSuccess(addonsResponse: AddonsResponse?) {

                    if (addonsResponse != null && addonsResponse.success && !addonsResponse.data.isEmpty()) {
                        callback.onAddonsSuccess(addonsResponse)
                    } else {
                        callback.onAddonsError(ErrorObject())
                    }
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    callback.onAddonsError(ErrorObject())
                }

                override fun onNoInternet() {
                    callback.onNoNetwork()
                }
            })
    }
}
