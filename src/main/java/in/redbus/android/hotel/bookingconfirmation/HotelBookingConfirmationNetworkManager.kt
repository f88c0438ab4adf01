/*
 * Wraps the hotel booking confirmation API so each request runs on an I/O thread and reports on
 * Android's main thread. Each method returns a cold Single that callers must subscribe to before
 * the request starts. Apart from the injected service, the class keeps no state, so calls are
 * independent of one another.
 */
package `in`.redbus.android.hotel.bookingconfirmation

import `in`.redbus.android.App
import `in`.redbus.android.data.objects.hotel_cancellation.HotelCancellationPolicyResponse
import `in`.redbus.android.hotel.di.HotelSubModule
import `in`.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response

class HotelBookingConfirmationNetworkManager @Inject constructor(private val apiService: HotelBookingConfirmationApiService) {

    /**
     * Runs on every construction, so the app component must already exist.
     */
    init {
        // Injects dependencies through the hotel subcomponent
        App.getAppComponent().plus(HotelSubModule()).inject(this)
    }

    /**
     * Each call subscribes via Schedulers.io() and delivers on the main thread, so observers can
     * update views directly.
     */
    fun fetchOrderDetails(orderIdPair: Map<String, String>): Single<Response<HotelVoucherDetail>> {
       return apiService.fetchOrderDetails(orderIdPair)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchHotelDetailsByVoucherId(voucheIdAsTin: String): Single<Response<HotelVoucherDetail>> {
        // Only the tin is passed, so sendNotifications keeps its false default.
        return apiService.fetchHotelDetailsByVoucherId(voucheIdAsTin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchCancellationPolicy(orderItemReferenceNo : String, emailID: String): Single<Response<HotelCancellationPolicyResponse>> {
        return apiService.fetchCancellationPolicy(orderItemReferenceNo, emailID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
