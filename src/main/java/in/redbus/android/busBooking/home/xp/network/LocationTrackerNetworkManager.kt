/*
 * Sends a location-sharing request to a URL the caller supplies, through a Retrofit service that
 * Dagger injects during construction. The call runs on an IO thread and its result comes back on
 * the Android main thread. Each new post first disposes earlier subscriptions. The success,
 * network-error and no-internet callbacks take no action.
 */
package `in`.redbus.android.busBooking.home.xp.network

import `in`.redbus.android.App
import `in`.redbus.android.busBooking.home.xp.entity.LocationTrackerRequest
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LocationTrackerNetworkManager {
    init {
        // Injection must run before postLocation reads the lateinit service; without it that read
        // throws UninitializedPropertyAccessException.
        App.getAppComponent().inject(this)
    }
    private val disposables = CompositeDisposable()
    @Inject
    lateinit var locationTrackerService: LocationTrackerService
    fun postLocation(cxLocationSharingUrl :String, locationTrackerRequest: LocationTrackerRequest) {
        // Disposing first means a post still in flight is dropped, so its callbacks never run once
        // a newer location is sent.
        disposables.clear()
        val locationObservable = locationTrackerService.postLocation(cxLocationSharingUrl,locationTrackerRequest)
        locationObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<Any>() {
                    override fun onCallSuccess(response: Any?) {

                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {

                    }

                    override fun onNoInternet() {

                    }
                }).addToCompositeDisposable(disposables)
    }

}
