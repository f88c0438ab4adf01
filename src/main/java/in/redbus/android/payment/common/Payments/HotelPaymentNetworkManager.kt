/*
 * Runs one create-order request through the injected hotel API service and reports the outcome as
 * at most one communicator call: onSuccess with the response, onError with the error type, or
 * onInternetFailure.
 */
package `in`.redbus.android.payment.common.Payments

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallObservable
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.payment.hotel.booking.CreateOrderResponse
import `in`.redbus.android.payment.hotel.dto.OrderRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Hotel order call of the payment screen (HotelPaymentPresenter); the answer reaches the
 * communicator on the main thread.
 */
class HotelPaymentNetworkManager @Inject constructor(private val hotelPaymentApiService: HotelPaymentApiService) {

    fun createOrder(orderRequest: OrderRequest, apiCommunicator: ApiCommunicator<CreateOrderResponse>) {
        // subscribeOn moves the network work off the calling thread; without observeOn, the
        // callbacks below would also arrive on that IO thread.
        hotelPaymentApiService.createOrder(orderRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallObservable<CreateOrderResponse>() {
                override fun onCallSuccess(response: CreateOrderResponse?) {
                    // The response is nullable and is passed through unchecked, so the
                    // communicator must handle null.
                    apiCommunicator.onSuccess(response)
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    // When the error type is null, no communicator method is called at all.
                    networkErrorType?.let { apiCommunicator.onError(it) }
                }

                override fun onNoInternet() {
                    apiCommunicator.onInternetFailure()
                }
            })
    }
}
