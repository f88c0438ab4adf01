/*
 * Fetches the user's bookings for a type, status and count from an injected API service and
 * reports the outcome to a caller-supplied ApiCommunicator. The app component fills the service in
 * init, so it is ready before any fetch. Each request delivers its result on the Android main
 * thread. Each subscription goes into one shared CompositeDisposable, so cancelAllApi drops every
 * in-flight request at once.
 */
package `in`.redbus.android.myBookings

import `in`.redbus.android.App
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBookingMapper
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBookingsResponse
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyTrips
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MyBookingNetworkManager {
    @Inject
    lateinit var myBookingApiService: MyBookingApiService

    private val compositeDisposable = CompositeDisposable()

    fun cancelAllApi() {
        if (!compositeDisposable.isDisposed) {
            // clear disposes the tracked requests but keeps the container open, so later calls to
            // getBookingsByStatus can still add subscriptions.
            compositeDisposable.clear()
        }
    }
    init {
        App.getAppComponent().inject(this)
    }
    fun getBookingsByStatus(type: String, status: String, count: Int, apiCommunicator: ApiCommunicator<MyTrips>) {
        myBookingApiService.getBookingsByStatus(type, status, count)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: NetworkCallSingleObserver<ArrayList<MyBookingsResponse>>(){
                override fun onCallSuccess(response: ArrayList<MyBookingsResponse>?) {
                    // A null or empty list goes to onInternetFailure, so onSuccess only ever
                    // receives a mapped non-empty response.
                    if(response.isNullOrEmpty())
                    {
                        apiCommunicator.onInternetFailure()
                        return
                    }
                    // MyBookingMapper turns the raw response list into the single MyTrips value
                    // the communicator expects.
                    apiCommunicator.onSuccess(MyBookingMapper.map(response))
                }
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    apiCommunicator.onError(networkErrorType)
                }
                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            }).addToCompositeDisposable(compositeDisposable)
    }
}
