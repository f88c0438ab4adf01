/*
 * Pairs the presenter and view contracts of the hotel booking confirmation flow. The presenter
 * receives its view through setView and is then asked for order details, voucher details or a
 * cancellation policy. Each successful result comes back through its own view callback, with the
 * voucher lookup also returning the id it used.
 */
package `in`.redbus.android.hotel.bookingconfirmation

import `in`.redbus.android.data.objects.hotel_cancellation.HotelCancellationPolicyResponse
import `in`.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail
import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

interface HotelBookingConfirmationContract {

    interface Presenter: CommonPresenterActions {
        fun setView(view: View)
        fun createOrderDetailRequest(orderDetailsData: String)
        fun fetchHotelDetailsByVoucherId(voucherId : String)
        fun getHotelCancellationPolicy(orderItemReferenceNo : String, emailID: String)
    }

    interface View: CommonActions {
        fun onOrderDetailsSuccess(voucherDetail: HotelVoucherDetail)
        fun onfetchHotelDetailsByVoucherIdSuccess(voucherId: String, details: HotelVoucherDetail)
        fun onCancellationPolicyDownLoadComplete(cancellationPolicyResponse: HotelCancellationPolicyResponse)
    }
}
