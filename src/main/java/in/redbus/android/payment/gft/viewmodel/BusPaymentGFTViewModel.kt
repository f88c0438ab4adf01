/*
 * Drives a payment-recovery screen by keeping one GFTPaymentResult in LiveData that holds the
 * launch parameters, the order-detail outcome, the latest refund or rebook outcome and a progress
 * flag. Each request method shows progress, asks dataParser to run a repository call with an
 * RBNetworkCallSingleObserver, and turns success, a null body, a network error or no connection
 * into a typed result. Order-detail outcomes go to orderDetailResult, and refund, rebook and
 * ticket-status outcomes share rebookResult, so the newest of those replaces the previous one.
 * getIntentData should run before performRebook, because the rebook call reads rs from the stored
 * intent data.
 */
package `in`.redbus.android.payment.gft.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.gft.data.model.GFTIntentData
import `in`.redbus.android.payment.gft.data.model.GFTPaymentResult
import `in`.redbus.android.payment.gft.data.model.ProgressBarState
import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderDetailResult
import `in`.redbus.android.payment.gft.data.model.orderDetail.GFTOrderResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResult
import `in`.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RefundResponse
import `in`.redbus.android.payment.gft.parser.GFTOrderDetailParserInterface

import io.reactivex.disposables.CompositeDisposable

/**
 * Holds one GFTPaymentResult for the screen. Each request first publishes a progress state, then
 * publishes a copy of a state: getOrderDetails copies the current state, the other requests copy
 * the state they read before the request started.
 */
class BusPaymentGFTViewModel(
    private val dataParser: GFTOrderDetailParserInterface
) : ViewModel() {

    /**
     * Collects the subscription returned by every repository call, so all in-flight requests can
     * be cancelled together when the ViewModel is cleared.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // Disposing here stops pending callbacks from publishing results to a screen that no
        // longer observes them.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Backing holder for the screen state; observers only see it through orderDetailsLiveData.
     */
    private val orderDetailsMutableLiveData = MutableLiveData<GFTPaymentResult>()

    init {
        // Seeds a non-null value because every update uses value?.copy; if value were null, each
        // copy would yield null and every request would publish null instead of a result.
        orderDetailsMutableLiveData.value = GFTPaymentResult(null, null, null, null)
    }

    /**
     * Maps the rebook type string to the numeric option sent to the repository: "GFT_RETRY" gives
     * 2, while "GFT_REFUND", null and any unknown string all give 1.
     */
    private fun getRebookOptionType(rebookType: String?): Int = when (rebookType) {
        "GFT_REFUND" -> 1
        "GFT_RETRY" -> 2
        else -> 1
    }

    /**
     * Despite its name, this stores rather than returns data: it puts the launch parameters into
     * gftIntentData on a copy of the current value and leaves the other fields untouched;
     * passengerData defaults to null.
     */
    fun getIntentData(
        orderId: String, onwardItemUuid: String?, status: String, rs: Int?,
        errorCode: String?, encErrorCode: String?, isBusPass: Boolean,
        passengerData: ArrayList<BusCreteOrderRequest.Passenger>? = null
    ) {
        orderDetailsMutableLiveData.value = orderDetailsLiveData.value?.copy(
            gftIntentData = GFTIntentData(
                orderId, onwardItemUuid, status, rs, errorCode,
                encErrorCode, isBusPass, passengerData
            )
        )
    }

    /**
     * Loads order details through dataParser; queryParam and queryValue are passed through
     * unchanged and decide nothing here.
     */
    fun getOrderDetails(
        orderId: String,
        onwardItemUuid: String?,
        queryParam: String,
        queryValue: Boolean
    ) {
        // This snapshot is used only to publish the progress state. The callbacks below copy from
        // the current value, so changes published while the call is in flight are kept. The
        // progress flag is replaced when the result arrives.
        val state = orderDetailsLiveData.value
        // Only the progress flag changes at this point; any earlier orderDetailResult stays
        // visible until the response replaces it.
        orderDetailsMutableLiveData.value =
            state?.copy(progressBarState = ProgressBarState.ShowProgress(true))
        compositeDisposable.add(
            dataParser.getOrderDetailsFromRepository(
                orderId,
                onwardItemUuid,
                queryParam,
                queryValue,
                object : RBNetworkCallSingleObserver<GFTOrderResponse>() {
                    // A null body counts as a failure and shows the generic retry message, so
                    // observers never receive a GFTSuccess without a response.
                    override fun onCallSuccess(response: GFTOrderResponse?) {
                        if (response != null) {

                            orderDetailsMutableLiveData.value = orderDetailsLiveData.value?.copy(
                                orderDetailResult = GFTOrderDetailResult.GFTSuccess(
                                    response, true
                                ),
                                progressBarState = ProgressBarState.ShowProgress(false)
                            )
                        } else {
                            orderDetailsMutableLiveData.value = orderDetailsLiveData.value?.copy(
                                orderDetailResult = GFTOrderDetailResult.GFTFailure(
                                    App.getContext()
                                        .getString(R.string.oops_something_went_wrong_try_again),
                                    null
                                ),
                                progressBarState = ProgressBarState.ShowProgress(false)
                            )
                        }

                    }

                    // The message and error object both come from networkErrorType; if it is null,
                    // both fields of the failure are null.
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        orderDetailsMutableLiveData.value = orderDetailsLiveData.value?.copy(
                            orderDetailResult = GFTOrderDetailResult.GFTFailure(
                                networkErrorType?.getErrorMessageOrDeafult(
                                    App.getContext()
                                ), networkErrorType?.getErrorObject()
                            ),
                            progressBarState = ProgressBarState.ShowProgress(false)
                        )
                    }

                    // No connection gives the same generic message as a null body, with no error
                    // object attached.
                    override fun onNoInternet() {
                        orderDetailsMutableLiveData.value = orderDetailsLiveData.value?.copy(
                            orderDetailResult = GFTOrderDetailResult.GFTFailure(
                                App.getContext()
                                    .getString(R.string.oops_something_went_wrong_try_again), null
                            ),
                            progressBarState = ProgressBarState.ShowProgress(false)
                        )
                    }

                })
        )
    }

    /**
     * A getter with no backing field, so every read returns the same mutable instance as read-only
     * LiveData, whatever its place in the class.
     */
    val orderDetailsLiveData: LiveData<GFTPaymentResult>
        get() = orderDetailsMutableLiveData

    /**
     * Starts a refund for the order item and reports the outcome through rebookResult as
     * RefundSuccess or RefundFailure.
     */
    fun initiateRefund(orderId: String, onwardItemUuid: String) {
        val state = orderDetailsLiveData.value
        // Clearing rebookResult together with showing progress keeps an earlier refund or rebook
        // outcome from being shown while this request runs.
        orderDetailsMutableLiveData.value =
            state?.copy(rebookResult = null, progressBarState = ProgressBarState.ShowProgress(true))
        compositeDisposable.add(
            dataParser.initiateRefundFromRepository(
                orderId, onwardItemUuid,
                object : RBNetworkCallSingleObserver<RefundResponse>() {
                    override fun onCallSuccess(response: RefundResponse?) {
                        if (response != null) {
                            // Built from the snapshot, so the published value carries
                            // orderDetailResult and gftIntentData as they were when initiateRefund
                            // was called.
                            orderDetailsMutableLiveData.value = state?.copy(
                                rebookResult = RebookResult.RefundSuccess(
                                    response, true
                                ),
                                progressBarState = ProgressBarState.ShowProgress(false)
                            )
                        } else {
                            orderDetailsMutableLiveData.value = state?.copy(
                                rebookResult = RebookResult.RefundFailure(
                                    App.getContext()
                                        .getString(R.string.oops_something_went_wrong_try_again),
                                    null
                                ),
                                progressBarState = ProgressBarState.ShowProgress(false)
                            )
                        }
                    }

                    // Same failure mapping as for order details, but it lands in rebookResult as a
                    // RefundFailure.
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        orderDetailsMutableLiveData.value = state?.copy(
                            rebookResult = RebookResult.RefundFailure(
                                networkErrorType?.getErrorMessageOrDeafult(
                                    App.getContext()
                                ), networkErrorType?.getErrorObject()
                            ),
                            progressBarState = ProgressBarState.ShowProgress(false)
                        )
                    }

                    // No connection is reported as a RefundFailure with the generic message and a
                    // null error object.
                    override fun onNoInternet() {
                        orderDetailsMutableLiveData.value = state?.copy(
                            rebookResult = RebookResult.RefundFailure(
                                App.getContext()
                                    .getString(R.string.oops_something_went_wrong_try_again), null
                            ),
                            progressBarState = ProgressBarState.ShowProgress(false)
                        )
                    }

                }
            )
        )
    }

    /**
     * Requests a rebook status; unlike initiateRefund and rebookTicket, it keeps the existing
     * rebookResult while progress is shown.
     */
    fun performRebook(
        status: String, onwardItemUuid: String, rebookType: String?,
        shouldRedirect: Boolean
    ) {
        val state = orderDetailsLiveData.value
        orderDetailsMutableLiveData.value =
            state?.copy(progressBarState = ProgressBarState.ShowProgress(true))
        // The string is mapped to its number before the call, e.g. "GFT_RETRY" becomes 2 and null
        // becomes 1, while the raw string is kept for the response below.
        val rebookOptionType = getRebookOptionType(rebookType)

        // rs comes from the stored intent data, so it is null unless getIntentData ran earlier.
        compositeDisposable.add(
            dataParser.getRebookStatusFromRepository(
                status, onwardItemUuid, state?.gftIntentData?.rs,
                rebookOptionType, object : RBNetworkCallSingleObserver<RebookResponse>() {
                    override fun onCallSuccess(response: RebookResponse?) {
                        if (response != null) {
                            // Attaches the caller's raw rebookType and shouldRedirect to the
                            // response object, so observers of RebookSuccess can read them without
                            // a second lookup.
                            response.rebookType = rebookType
                            response.shouldRedirect = shouldRedirect
                            orderDetailsMutableLiveData.value = state?.copy(
                                rebookResult = RebookResult.RebookSuccess(
                                    response, true
                                ),
                                progressBarState = ProgressBarState.ShowProgress(false)
                            )
                        } else {
                            // A null body becomes a RebookFailure with the generic retry message
                            // and no error object.
                            orderDetailsMutableLiveData.value = state?.copy(
                                rebookResult = RebookResult.RebookFailure(
                                    App.getContext()
                                        .getString(R.string.oops_something_went_wrong_try_again),
                                    null
                                ),
                                progressBarState = ProgressBarState.ShowProgress(false)
                            )
                        }
                    }

                    // Network errors keep the error's message and error object, both null when
                    // networkErrorType is null.
                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        orderDetailsMutableLiveData.value = state?.copy(
                            rebookResult = RebookResult.RebookFailure(
                                networkErrorType?.getErrorMessageOrDeafult(
                                    App.getContext()
                                ), networkErrorType?.getErrorObject()
                            ),
                            progressBarState = ProgressBarState.ShowProgress(false)
                        )
                    }

                    // No connection is reported as a RebookFailure with the same generic message.
                    override fun onNoInternet() {
                        orderDetailsMutableLiveData.value = state?.copy(
                            rebookResult = RebookResult.RebookFailure(
                                App.getContext()
                                    .getString(R.string.oops_something_went_wrong_try_again), null
                            ),
                            progressBarState = ProgressBarState.ShowProgress(false)
                        )
                    }

                }
            )
        )
    }

    /**
     * Fetches the ticket status for the order and clears any earlier rebookResult before showing
     * progress.
     */
    fun rebookTicket(orderId : String) {
        val state = orderDetailsLiveData.value
        orderDetailsMutableLiveData.value =
            state?.copy(rebookResult = null, progressBarState = ProgressBarState.ShowProgress(true))
        compositeDisposable.add(dataParser.getRebookTicketDetailsFromRepository(orderId,
            object : RBNetworkCallSingleObserver<RebookTicketStatusResponse>() {
                // Success and failure are published from the snapshot taken when the request
                // started, with the progress flag turned off.
                override fun onCallSuccess(response: RebookTicketStatusResponse?) {
                    if (response != null) {
                        orderDetailsMutableLiveData.value = state?.copy(
                            rebookResult = RebookResult.RebookTicketStatusSuccess(
                                response, true
                            ),
                            progressBarState = ProgressBarState.ShowProgress(false)
                        )
                    } else {
                        orderDetailsMutableLiveData.value = state?.copy(
                            rebookResult = RebookResult.RebookTicketStatusFailure(
                                App.getContext()
                                    .getString(R.string.oops_something_went_wrong_try_again),
                                null
                            ),
                            progressBarState = ProgressBarState.ShowProgress(false)
                        )
                    }
                }

                // Reuses the network-error mapping, wrapped as a RebookTicketStatusFailure.
                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    orderDetailsMutableLiveData.value = state?.copy(
                        rebookResult = RebookResult.RebookTicketStatusFailure(
                            networkErrorType?.getErrorMessageOrDeafult(
                                App.getContext()
                            ), networkErrorType?.getErrorObject()
                        ),
                        progressBarState = ProgressBarState.ShowProgress(false)
                    )
                }

                // No connection gives a RebookTicketStatusFailure with the generic message and a
                // null error object.
                override fun onNoInternet() {
                    orderDetailsMutableLiveData.value = state?.copy(
                        rebookResult = RebookResult.RebookTicketStatusFailure(
                            App.getContext()
                                .getString(R.string.oops_something_went_wrong_try_again), null
                        ),
                        progressBarState = ProgressBarState.ShowProgress(false)
                    )
                }

            }))
    }
}
