/*
 * Runs the cancellation request on the IO scheduler and delivers its result on the Android main
 * thread, with the API service supplied through the constructor.
 */
package `in`.redbus.android.hotel.refund

import `in`.redbus.android.App
import `in`.redbus.android.data.objects.hotel_cancellation.HotelCancellationResponse
import `in`.redbus.android.hotel.di.HotelSubModule

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Response

@EvdezoInclude
class HotelRefundNetworkManager @Inject constructor(private val hotelRefundApiService: HotelRefundApiService) {
    init {
        // Construction also performs member injection on this instance through a sub-component
        // built from the app-wide component.
        App.getAppComponent().plus(HotelSubModule()).inject(this)
    }

    fun requestRefund(orderItemReferenceNo:String, emailId:String, refundMedium:String): Single<Response<HotelCancellationResponse>> {
        return hotelRefundApiService.cancelBooking(orderItemReferenceNo,emailId,refundMedium)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
