/*
 * Presents hotel booking confirmation data by sending the view's requests to an injected network
 * manager and passing the results back to the view. setView must come first, because it stores the
 * view and also injects the network manager. Each fetch method subscribes to a network call, casts
 * the untyped result to the expected model and forwards it. Network errors and lost connectivity
 * become snack messages. Every subscription is added to one shared container, which cancelRequest
 * clears after detaching the view.
 */
package `in`.redbus.android.hotel.bookingconfirmation

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.hotel_cancellation.HotelCancellationPolicyResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.hotel.di.HotelSubModule
import `in`.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail
import `in`.redbus.android.kotlinExtensionFunctions.addTo

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@EvdezoInclude
class HotelBookingConfirmationPresenter() : HotelBookingConfirmationContract.Presenter {
    /**
     * This lateinit field is assigned only by the inject call in setView, so calling a fetch
     * method before setView throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var hotelBookingConfirmationNetworkManager: HotelBookingConfirmationNetworkManager

    var compositeDisposable = CompositeDisposable()
    /**
     * Every callback reaches the view through a safe call, so a result that arrives while this is
     * null is dropped.
     */
    var hotelBookingConfirmationView: HotelBookingConfirmationContract.View? = null


    override fun setView(view: HotelBookingConfirmationContract.View) {
        this.hotelBookingConfirmationView = view
        // The presenter injects itself through a sub-component created with HotelSubModule, and
        // that is what fills the network manager field.
        App.getAppComponent().plus(HotelSubModule()).inject(this)
    }


    override fun createOrderDetailRequest(decodedId: String) {
        val headers = mutableMapOf<String, String>()
        // The decoded id is sent only as the "ourl" request header.
        headers["ourl"] = decodedId
        hotelBookingConfirmationNetworkManager.fetchOrderDetails(headers)
                .subscribeWith(object : NetworkCallSingleObserver<Any?>() {
                    override fun onCallSuccess(o: Any?) {
                        // The nullable cast lets a null result through, where it is ignored below,
                        // but a result of any other type throws ClassCastException.
                        onOrderDetailResponse(o as HotelVoucherDetail?)
                    }

                    fun onOrderDetailResponse(detail: HotelVoucherDetail?) {

                        if (detail != null) {
                            hotelBookingConfirmationView?.onOrderDetailsSuccess(detail)
                        }
                    }

                    override fun onNetworkError(type: NetworkErrorType?) {
                        // When the error type is null, a null message is passed to the view.
                        hotelBookingConfirmationView?.showSnackMessage(type?.getErrorMessageOrDeafult(App.getContext()))

                    }

                    override fun onNoInternet() {
                        hotelBookingConfirmationView?.showSnackMessage(R.string.no_internet)

                    }
                })
                .addTo(compositeDisposable)
    }


    override fun fetchHotelDetailsByVoucherId(voucheIdAsTin: String) {
        hotelBookingConfirmationNetworkManager.fetchHotelDetailsByVoucherId(voucheIdAsTin)
                .subscribeWith(object : NetworkCallSingleObserver<Any?>() {
                    override fun onCallSuccess(o: Any?) {
                        // This cast is non-nullable, so a null result fails here instead of being
                        // skipped as in the other two requests.
                        onVoucherDetailResponse(o as HotelVoucherDetail)
                    }

                    fun onVoucherDetailResponse(detail: HotelVoucherDetail) {

                        // The voucher id goes back with the detail so the view knows which request
                        // it belongs to.
                        hotelBookingConfirmationView?.onfetchHotelDetailsByVoucherIdSuccess(voucheIdAsTin, detail)
                    }

                    override fun onNetworkError(type: NetworkErrorType?) {
                        hotelBookingConfirmationView?.showSnackMessage(type?.getErrorMessageOrDeafult(App.getContext()))

                    }

                    override fun onNoInternet() {
                        hotelBookingConfirmationView?.showSnackMessage(R.string.no_internet)

                    }
                })
                .addTo(compositeDisposable)
    }


    override fun getHotelCancellationPolicy(orderItemReferenceNo: String, emailId: String) {
        hotelBookingConfirmationNetworkManager.fetchCancellationPolicy(orderItemReferenceNo, emailId)
                .subscribeWith(object : NetworkCallSingleObserver<Any?>() {
                    override fun onCallSuccess(o: Any?) {
                        // A null policy response is ignored, and the view gets no callback.
                        onCancellationPolicyResponse(o as HotelCancellationPolicyResponse?)
                    }

                    fun onCancellationPolicyResponse(response: HotelCancellationPolicyResponse?) {
                        if (response != null) {
                            hotelBookingConfirmationView?.onCancellationPolicyDownLoadComplete(response)
                        }
                    }

                    override fun onNetworkError(type: NetworkErrorType?) {
                        hotelBookingConfirmationView?.showSnackMessage(type?.getErrorMessageOrDeafult(App.getContext()))

                    }

                    override fun onNoInternet() {
                        hotelBookingConfirmationView?.showSnackMessage(R.string.no_internet)

                    }
                })
                .addTo(compositeDisposable)
    }

    /**
     * The view is detached before the subscriptions are cleared. clear disposes the pending calls
     * but keeps the container usable, so later requests can still be added.
     */
    override fun cancelRequest() {
        if (!compositeDisposable.isDisposed) {
            hotelBookingConfirmationView=null
            compositeDisposable.clear()
        }
    }

}
