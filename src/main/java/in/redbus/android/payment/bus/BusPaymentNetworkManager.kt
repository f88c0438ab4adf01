/*
 * Wraps the bus payment calls through an injected API service: fraud check, order creation for
 * regular and open tickets, operator offers, order details, payment and seat release. Each method
 * subscribes, moves results to the Android main thread and forwards success, network error or lack
 * of connectivity to the caller's ApiCommunicator. unblockSelectedSeat only logs its outcome.
 * Every subscription is added to one shared CompositeDisposable, so cancelApiCall stops all
 * pending requests together. Because that call uses clear, the manager can still start new
 * requests afterward.
 */
package `in`.redbus.android.payment.bus

import com.lorralin.core.entities.orderdetails.BusCreateOrderResponse
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import `in`.redbus.android.App
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.common.NetworkCallMaybeObserver
import `in`.redbus.android.common.NetworkCallObservable
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.FraudCheckResponseModel
import `in`.redbus.android.data.objects.OpenTktCreateOrderReq
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentRequest
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.bus.offer.OperatorOfferModel.OperatorOfferRequest
import `in`.redbus.android.payment.bus.offer.OperatorOfferModel.OperatorOfferResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.http.Body

@Deprecated("")
class BusPaymentNetworkManager {

    @Inject
    lateinit var busPaymenApiService: BusPaymentApiService

    /**
     * This one container is shared by every request. It is only ever cleared, never disposed, so
     * subscriptions added after a cancel still run instead of being disposed at once.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        // Fills busPaymenApiService, which every method reads, so this must succeed before any
        // call.
        App.getAppComponent().inject(this)
    }

    fun checkForFraud(params: Map<String, String>, apiCommunicator: ApiCommunicator<FraudCheckResponseModel>) {
        // The map allows null values, so each AppUtils result is stored as returned. The caller's
        // params are passed as a separate argument next to these fixed context entries.
        val queryParams: MutableMap<String, String?> = HashMap()
        queryParams["CC"] = AppUtils.getAppCountryISO()
        queryParams["AuthType"] = "enc"
        queryParams["BU"] = "BUS"
        queryParams["SL"] = "MOBILE_APP"
        queryParams["Lang"] = AppUtils.getAppLanguage()
        queryParams["Currency"] = AppUtils.getAppDefaultCurrency()
        queryParams["SelectedCurrency"] = AppUtils.getAppCurrencyName()

        busPaymenApiService.checkForFraud("https://origin-payment.example/api/FraudCheck", queryParams, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallObservable<FraudCheckResponseModel>() {
                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    // A null error skips the communicator. Only the log line runs, so the caller
                    // hears nothing back.
                    override fun onNetworkError(error: NetworkErrorType?) {
                        error?.let {
                            apiCommunicator.onError(error)
                        }

                        L.e("checkForFraud Failed")
                    }

                    override fun onComplete() {

                    }

                    override fun onCallSuccess(fraudCheckResponseModel: FraudCheckResponseModel?) {
                        // Logging happens before the null check. A null response is logged as
                        // "null" and then dropped without any callback.
                        L.d("checkForFraud", fraudCheckResponseModel.toString())
                        fraudCheckResponseModel?.let {
                            apiCommunicator.onSuccess(fraudCheckResponseModel)
                        }
                    }
                }).addToCompositeDisposable(compositeDisposable)
    }

    fun createOrderForBusBooking(@Body busCreteOrderRequest: BusCreteOrderRequest, isOTBBooking: Boolean, apiCommunicator: ApiCommunicator<BusCreateOrderResponse>) {
        // The header is added only for OTB bookings, and then its value is "true". A normal
        // booking sends an empty header map.
        val headerMap = HashMap<String, String>()
        if (isOTBBooking) {
            headerMap["otb"] = isOTBBooking.toString()
        }
        busPaymenApiService.createOrderForBusBooking(busCreteOrderRequest, headerMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<BusCreateOrderResponse?>() {
                    // A null response ends with no callback to the caller.
                    override fun onCallSuccess(booobject: BusCreateOrderResponse?) {
                        booobject?.apply {
                            apiCommunicator.onSuccess(this)
                        }

                    }

                    override fun onNetworkError(error: NetworkErrorType) {
                        apiCommunicator.onError(error)

                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }
                }).addToCompositeDisposable(compositeDisposable)
    }

    fun createOrderForOpenTicket(@Body openTktCreateOrderReq: OpenTktCreateOrderReq, apiCommunicator: ApiCommunicator<BusCreateOrderResponse>) {
        busPaymenApiService.createOrderForOpenTicket(openTktCreateOrderReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<BusCreateOrderResponse?>() {
                    // As with regular orders, a null open-ticket response produces no callback.
                    override fun onCallSuccess(booobject: BusCreateOrderResponse?) {
                        booobject?.let {
                            apiCommunicator.onSuccess(it)
                        }
                    }

                    override fun onNetworkError(error: NetworkErrorType) {
                        apiCommunicator.onError(error)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }
                }).addToCompositeDisposable(compositeDisposable)
    }

    fun getBusOperatorsOffers(operatorOfferRequest: OperatorOfferRequest, apiCommunicator: ApiCommunicator<List<OperatorOfferResponse>>) {
        busPaymenApiService.getBusOperatorsOffers(operatorOfferRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<List<OperatorOfferResponse>?>() {
                    override fun onCallSuccess(operatorOfferResponse: List<OperatorOfferResponse>?) {
                        operatorOfferResponse?.let {
                            // Only a non-empty list reaches onSuccess. A null or empty list, for
                            // example [], produces no callback at all, so the caller is left
                            // waiting.
                            if (it.isNotEmpty()) {
                                apiCommunicator.onSuccess(it)
                            }
                        }
                    }

                    override fun onNetworkError(error: NetworkErrorType) {
                        apiCommunicator.onError(error)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }
                }).addToCompositeDisposable(compositeDisposable)

    }

    fun getOrderDetailsOfOrderId(orderId: String, apiCommunicator: ApiCommunicator<OrderDetails>, onwardItemUUID: String) {

        // This is the only method here that adds subscribeOn(Schedulers.io()). The other methods
        // set only observeOn.
        busPaymenApiService.getBookingOrderDetails(orderId, false, onwardItemUUID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<OrderDetails>() {
                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }

                    override fun onNetworkError(error: NetworkErrorType?) {
                        error?.let {
                            apiCommunicator.onError(error)
                        }

                        L.e("checkForFraud Failed")
                    }

                    // The return makes success and failure mutually exclusive. For example, a
                    // response whose farebreakup is null falls through to onInternetFailure.
                    override fun onCallSuccess(bookingResponseModel: OrderDetails?) {
                        bookingResponseModel?.let {
                            if (it.farebreakup != null) {
                                apiCommunicator.onSuccess(it)
                                return
                            }
                        }
                        // A missing response or fare breakup is reported as an internet failure
                        apiCommunicator.onInternetFailure()
                    }
                }).addToCompositeDisposable(compositeDisposable)
    }

    fun makePaymentForBus(orderId: String, makePaymentRequest: MakePaymentRequest, apiCommunicator: ApiCommunicator<MakePaymentResponse>) {

        val headerMap = HashMap<String, String>()
        // Every payment request carries App.getGoogleAdvId() under the ga_client_id header.
        val clientId: String = App.getGoogleAdvId()
        headerMap["ga_client_id"] = clientId
        busPaymenApiService.makePaymentForBus(orderId, makePaymentRequest, headerMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<MakePaymentResponse?>() {
                    override fun onCallSuccess(makePaymentResponseModel: MakePaymentResponse?) {
                        // apiCommunicator.onSuccess returns Unit, which is non-null, so the elvis
                        // branch runs only for a null response. That case is routed through this
                        // observer's own onNetworkError as SERVER_ERROR, so the caller always gets
                        // a callback.
                        makePaymentResponseModel?.let {
                            apiCommunicator.onSuccess(it)
                        } ?: onNetworkError(NetworkErrorType.SERVER_ERROR)
                    }

                    override fun onNetworkError(error: NetworkErrorType) {
                        apiCommunicator.onError(error)
                    }

                    override fun onNoInternet() {
                        apiCommunicator.onInternetFailure()
                    }
                }).addToCompositeDisposable(compositeDisposable)
    }

    /**
     * Nothing is reported to a caller; every outcome is only logged. A Maybe that completes empty
     * reaches onComplete, which does nothing.
     */
    fun unblockSelectedSeat(orderId: String) {

        busPaymenApiService.unblockSelectedSeat(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallMaybeObserver<BusCreateOrderResponse>() {

                    override fun onNoInternet() {
                        L.d("unblockSelectedSeat Failed due to internet")
                    }

                    override fun onNetworkError(error: NetworkErrorType) {
                        L.d("unblockSelectedSeat Failed")
                    }

                    override fun onComplete() {

                    }

                    // The response body is ignored. Only a debug log records the success.
                    override fun onCallSuccess(partialCancellation: BusCreateOrderResponse?) {
                        L.d("unblockSelectedSeat Successful")
                    }

                }).addToCompositeDisposable(compositeDisposable)

    }

    fun cancelApiCall() {
        // clear disposes of each tracked subscription and empties the set while keeping the
        // container usable. The container is private and this class never disposes of it, so the
        // check always passes here.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

}
