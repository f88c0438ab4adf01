/*
 * Runs the order steps of the payment screen: it creates a bus order from the journey stored in a
 * Bundle, loads the created order's details, and loads order details by id. Outcomes are not
 * returned; each method reports them by sending PaymentScreenAction values through a
 * caller-supplied dispatchAction function. The normal path is initializeBusOrder, then
 * createBusOrder, which dispatches GetBusOrderAction carrying a BusGetOrderV3Request, the same
 * request type that getBusOrder takes. getBusOrder then updates order state, offers, wallet and
 * payment instruments in a fixed order. Pass redemption is a separate path that calls the payment
 * API directly with RxJava and reports through an ApiCallback instead of actions.
 */
package `in`.redbus.android.payment.paymentv3.processor

import android.annotation.SuppressLint
import android.os.Bundle
import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.L
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.buspass.common.ApiCallback
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.GetOrderDetailsResponse
import `in`.redbus.android.payment.paymentv3.data.OrderInfoData
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransientPaymentDataContainer
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper
import `in`.redbus.android.payment.paymentv3.processor.offer.OfferProcessor
import `in`.redbus.android.payment.paymentv3.repository.PaymentApiService
import `in`.redbus.android.util.AuthUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Holds no fields. Each method receives its collaborators and the dispatch function as parameters,
 * and results depend only on those plus the BookingDataStore and AuthUtils singletons it reads.
 */
object BusOrderProcessor {

    /**
     * Reads the bus journey from the bundle. With no journey it only navigates back and never
     * starts a network call. Otherwise the journey details and order summary are dispatched before
     * the create-order request is sent.
     */
    fun initializeBusOrder(
        bundle: Bundle,
        createBusOrder: CreateBusOrder,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        val receivedBusJourney = PaymentScreenViewModelHelper.getBusJourney(bundle)
        val busCreateOrderV3AdditionalHeaders = PaymentScreenViewModelHelper.getCreateOrderV3AdditionalHeaders()
        if (receivedBusJourney != null) {
            dispatchAction(PaymentScreenAction.UpdateJourneyDetailsAction(receivedBusJourney))
            dispatchAction(PaymentScreenAction.UpdateBusOrderSummaryAction(PaymentScreenViewModelHelper.getBusOrderSummary(receivedBusJourney)))
            L.d("receivedBusJourney = $receivedBusJourney")
            createBusOrder(
                order = createBusOrder,
                busCreateOrderV3Request = PaymentScreenViewModelHelper.getCreateOrderRequest(receivedBusJourney),
                receivedBusJourney = receivedBusJourney,
                busCreateOrderV3AdditionalHeaders = busCreateOrderV3AdditionalHeaders,
                resourceRepository = resourceRepository,
                dispatchAction = dispatchAction
            )
        } else {
            dispatchAction(PaymentScreenAction.NavigateBackToRespectiveScreenAction())
        }
    }
    /**
     * Sends the create-order request and turns its result into actions. On failure it hides the
     * progress message, shows an error toast and navigates back. On success it stores the
     * response, may start the timer, and builds the first get-order request, which is dispatched
     * only when there is something to fetch.
     */
    @SuppressLint("CheckResult")
    private fun createBusOrder(
        order: CreateBusOrder,
        busCreateOrderV3Request: BusCreateOrderV3Request,
        receivedBusJourney: PaymentScreenState.Journey.Bus?,
        busCreateOrderV3AdditionalHeaders: HashMap<String, String>,
        resourceRepository: ResourceRepository,
        dispatchAction: (Action) -> Unit
    ) {
        order.execute(busCreateOrderV3Request, busCreateOrderV3AdditionalHeaders) { result ->
            result
                .onFailure { exception ->
                    dispatchAction(PaymentScreenAction.ShowProgressBarMessageAction(false to ""))
                    // The exception's own message is shown when present; a null message falls back
                    // to the generic string resource.
                    dispatchAction(
                        PaymentScreenAction.ShowErrorToastAction(
                            exception.message
                                ?: resourceRepository.getString(R.string.something_wrong)
                        )
                    )
                    dispatchAction(PaymentScreenAction.NavigateBackToRespectiveScreenAction())
                }.onSuccess { busCreateOrderV3Response ->
                    busCreateOrderV3Response as BusCreateOrderV3Response
                    dispatchAction(PaymentScreenAction.UpdateCreateOrderResponseAction(busCreateOrderV3Response))
                    // A null journey also passes this test, because null != true, so only a
                    // journey with isBusPass set to true skips the timer.
                    if (receivedBusJourney?.isBusPass != true) {
                        dispatchAction(PaymentScreenAction.TimerAction.StartTimerAction)
                    }
                    val getBusOrderV3Request =
                        PaymentScreenViewModelHelper.getGetBusOrderRequestFirstTime(
                            busCreateOrderV3Response.orderUUId,
                            busCreateOrderV3Response.orderItemDetails,
                            null,
                            BookingDataStore.getInstance().isNewUserStrikePriceApplied && BookingDataStore.getInstance().seatLayoutData!=null && BookingDataStore.getInstance().seatLayoutData.isrbDisc && BookingDataStore.getInstance().seatLayoutData.rbDiscAmt!=0.0
                        )
                    // The order is fetched if addons are in the funnel or the request has at least
                    // one item. With addonInFunnel false or null and an empty orderItemDetails
                    // list, the user gets an error toast and is sent back.
                    when {
                        (receivedBusJourney?.addonInFunnel == true || getBusOrderV3Request.orderItemDetails.isNotEmpty()) -> dispatchAction(
                            PaymentScreenAction.GetBusOrderAction(
                                getBusOrderV3Request,
                                null
                            )
                        )
                        else -> {
                            dispatchAction(
                                PaymentScreenAction.ShowErrorToastAction(
                                    resourceRepository.getString(R.string.something_wrong)
                                )
                            )
                            dispatchAction(PaymentScreenAction.NavigateBackToRespectiveScreenAction())
                        }
                    }
                }
        }
    }

    /**
     * Creates the order directly through the payment API with no extra headers. It subscribes on
     * the io scheduler and delivers results on the main thread, mapping each NetworkResponse
     * variant to one callback method.
     */
    @SuppressLint("CheckResult")
    private fun createPassRedemptionBusOrder(
        busCreateOrderV3Request: BusCreateOrderV3Request,
        receivedBusJourneyData: PaymentScreenState.Journey.Bus?,
        responseCallback: ApiCallback<BusCreateOrderV3Response>
    ) {
        val compositeDisposable = CompositeDisposable()
        // A new service instance is created on every call from the Retrofit instance the app
        // component provides for bus calls.
        val payService: PaymentApiService =
            App.getAppComponent().provideBusRetrofit().create(PaymentApiService::class.java)
        compositeDisposable.add(
            payService.createBusOrder(
                busCreateOrderV3Request,
                emptyMap<String, String>()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // map is used only for its side effects on the callback. Success passes the
                    // body on. A server error is read as JSON. Network and internal errors pass
                    // only the throwable's message to onNetworkError.
                    when(it){
                        is NetworkResponse.Success -> {
                            responseCallback.onSuccess(it.body)
                         }
                        is NetworkResponse.ServerError -> {
                            // The error body can only be read once, so it is parsed a single time
                            val errorJson = JSONObject(it.body?.string())
                            // Only a top-level "Message" field is used. A JSON error body without
                            // it produces the no-argument onError.
                            if (errorJson.has("Message")) {
                                responseCallback.onError(
                                    errorJson
                                        .getString("Message")
                                )
                            } else {
                                responseCallback.onError()
                            }
                        }
                        is NetworkResponse.NetworkError -> {
                               responseCallback.onNetworkError( it.error.message)
                        }
                        is NetworkResponse.InternalError -> {
                            responseCallback.onNetworkError( it.exception.message)
                        }
                    }
                }
                .onErrorReturn { responseCallback.onError(it.message) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }


    /**
     * Loads the order and handles the result in one of two modes. If pay-now is loading, the
     * result only goes into the pay-now state. Otherwise the full screen update runs: offers,
     * analytics, order state, payment instruments, wallet and direct payment. The secondary
     * progress bar is shown first, and each branch hides it again.
     */
    fun getBusOrder(
          busGetOrderV3Request: BusGetOrderV3Request,
          currentOrderInfoState: OrderInfoState?,
          paymentScreenState: PaymentScreenState?,
          paymentScreenOfferState: PaymentScreenOfferState,
          transientPaymentDataContainer: TransientPaymentDataContainer,
          journey: PaymentScreenState.Journey,
          getBusOrder: GetBusOrder,
          hasAddonFailed: Boolean,
          isUserLoggedInOnPaymentPage: Boolean,
          isBinBasedOfferAndFromSavedCards: Pair<Boolean,Boolean>,
          resourceRepository: ResourceRepository,
          dispatchAction: (Action) -> Unit
    ) {
        dispatchAction(
            PaymentScreenAction.UpdateSecondaryProgressBarStateAction(true)
        )
        getBusOrder.execute(
            busGetOrderV3Request,
            currentOrderInfoState,
            paymentScreenOfferState,
            journey
        ){ result ->
            result.onFailure { busServiceException ->
                if(paymentScreenState?.payNowState?.loading == true) {
                    // While pay-now is loading, a failure only hides the secondary progress bar
                    // and resets the pay-now state with no data. The order state and navigation
                    // are left alone.
                    dispatchAction(
                        PaymentScreenAction.UpdateSecondaryProgressBarStateAction(false)
                    )
                    dispatchAction(
                        PaymentScreenAction.UpdatePayNowStateAction(
                            PaymentScreenState.PayNowState(
                                false,
                                null
                            )
                        )
                    )
                }else {
                    // Outside pay-now, a failure hides both progress indicators, records the
                    // exception in the order state and leaves the screen.
                    dispatchAction(
                        PaymentScreenAction.ShowProgressBarMessageAction(false to "")
                    )
                    dispatchAction(
                        PaymentScreenAction.UpdateSecondaryProgressBarStateAction(false)
                    )
                    // If there is no current order state the copy is skipped and null is
                    // dispatched as the new state.
                    dispatchAction(
                        PaymentScreenAction.UpdateBusOrderDetailStateAction(
                            currentOrderInfoState?.copy(
                                error = busServiceException
                            )
                        )
                    )
                    dispatchAction(
                        PaymentScreenAction.NavigateBackToRespectiveScreenAction()
                    )
                    busServiceException.printStackTrace()
                }
            }.onSuccess { response ->
                response as OrderInfoData
                // While pay-now is loading, the fresh order data goes only into PayNowState and
                // loading is cleared. Offer handling, analytics and navigation below are skipped.
                if(paymentScreenState?.payNowState?.loading == true) {
                    dispatchAction(
                        PaymentScreenAction.UpdateSecondaryProgressBarStateAction(false)
                    )
                    dispatchAction(
                        PaymentScreenAction.UpdatePayNowStateAction(
                            PaymentScreenState.PayNowState(
                                false,
                                response
                            )
                        )
                    )
                }
                else {
                    OfferProcessor.showNitroBannerIfRequired(
                        response = response.response,
                        dispatchAction = dispatchAction
                    )
                    // Guest means not signed in. A signed-in user is "new" only when isNewUser is
                    // exactly true, so a null value is reported as "returning".
                    if (!AuthUtils.isUserSignedIn()) {
                        RBAnalyticsEventDispatcher.getInstance()
                            .getBusScreenEvents().userLoginStatus("guest")
                    } else if (response.response.isNewUser == true) {
                        RBAnalyticsEventDispatcher.getInstance()
                            .getBusScreenEvents().userLoginStatus("new")
                    } else {
                        RBAnalyticsEventDispatcher.getInstance()
                            .getBusScreenEvents().userLoginStatus("returning")
                    }

                    // When the BIN-based offer update returns true, everything else in this block
                    // is skipped, including the AddonFailed action and the discount event. The two
                    // pair values are its two flags, in order.
                    if (!OfferProcessor.updateBinBasedOfferIfRequired(
                            isBinBasedOfferAndFromSavedCards.first,
                            isBinBasedOfferAndFromSavedCards.second,
                            response.response,
                            dispatchAction
                        )
                    ) {
                        // Only the first item's tentative status decides the branch. An empty
                        // itemInfo list gives null and falls to the else branch, which navigates
                        // back.
                        when (response.response.itemInfo.firstOrNull()?.tentativeStatus) {
                            "TENTATIVE_SUCCESSFUL", "CONFIRMED" -> {
                                dispatchAction(
                                    PaymentScreenAction.ShowProgressBarMessageAction(false to "")
                                )
                                dispatchAction(
                                    PaymentScreenAction.UpdateSecondaryProgressBarStateAction(false)
                                )
                                // Only isUserSignedIn is replaced in the current screen state. A
                                // null screen state dispatches null.
                                dispatchAction(
                                    PaymentScreenAction.UpdatePaymentScreenStateAction(
                                        paymentScreenState?.copy(isUserSignedIn = response.isUserSignedIn,)
                                    )
                                )
                                // Offer handling runs only when the response has an offer usage
                                // state, in this order: store it, then the sign-in dialog, then
                                // the result dialog, then the fallback to the previously preferred
                                // offer.
                                if (response.offerUsageState != null) {
                                    dispatchAction(
                                        PaymentScreenAction.OfferAction.UpdateOfferUsageStateAction(
                                            response.offerUsageState
                                        )
                                    )

                                    OfferProcessor.showSignInDialogIfRequired(
                                        response.offerUsageState,
                                        dispatchAction
                                    )

                                    OfferProcessor.showOfferResultDialogIfRequired(
                                        paymentScreenOfferState,
                                        response.offerUsageState,
                                        dispatchAction
                                    )

                                    OfferProcessor.fallbackToPreviouslyUsedPreferredOfferIfRequired(
                                        paymentScreenOfferState,
                                        response.offerUsageState,
                                        resourceRepository,
                                        dispatchAction
                                    )

                                    // The offer-shown event is sent only when every link of the
                                    // fallback chain down to the offer code is non-null.
                                    response.offerUsageState.response?.fallBackOffer?.offerData?.offerCode?.let {
                                        OfferProcessor.sendOfferShownEvent(
                                            "Error Message",
                                            it
                                        )
                                    }
                                }

                                OfferProcessor.updateBannerText(
                                    totalAmountSavedText = response.totalAmountSavedText,
                                    dispatchAction = dispatchAction
                                )

                                // An existing order state is copied with the new fields, and with
                                // no current state a fresh one is built. The two paths differ in
                                // one way. The copy path sets orderUuId to orderUuId, or to
                                // railsOrderUuId when that is null, and throws
                                // NullPointerException when both are null. The fresh path keeps
                                // the response unchanged.
                                val newOrderInfoState = currentOrderInfoState?.run {
                                    copy(
                                        null,
                                        orderItems = response.orderItems,
                                        totalFare = response.totalFare,
                                        redBusWalletState = response.redBusWalletState,
                                        showReschedulePayNowBottomSheet =
                                        shouldShowReschedulePayNowBottomSheet(
                                            journey,
                                            response.response.orderFareSplitResponse
                                        ),
                                        zeroTotalPayableAmount =
                                        shouldShowZeroTotalPayableAmountBottomSheet(
                                            journey,
                                            response.response.orderFareSplitResponse
                                        ),
                                        error = null,
                                        // Bus orders carry orderUuId, rail orders fall back to railsOrderUuId
                                        response = response.response.copy(
                                            orderUuId = response.response.orderUuId
                                                ?: response.response.railsOrderUuId
                                                ?: throw NullPointerException("Null orderUuId = ${response.response.orderUuId} | ${response.response.railsOrderUuId}")
                                        )
                                    )
                                } ?: OrderInfoState(
                                    null,
                                    orderItems = response.orderItems,
                                    totalFare = response.totalFare,
                                    redBusWalletState = response.redBusWalletState,
                                    showReschedulePayNowBottomSheet =
                                    shouldShowReschedulePayNowBottomSheet(
                                        journey,
                                        response.response.orderFareSplitResponse
                                    ),
                                    zeroTotalPayableAmount =
                                    shouldShowZeroTotalPayableAmountBottomSheet(
                                        journey,
                                        response.response.orderFareSplitResponse
                                    ),
                                    error = null,
                                    response = response.response,
                                )

                                // The sub-item type is "BUSPASS" only for a bus journey with
                                // isBusPass set. Every other journey, bus or not, uses an empty
                                // string.
                                val getPaymentInstrumentsRequestFirstTimeControlColor =
                                    if (journey is PaymentScreenState.Journey.Bus) {
                                        if (journey.isBusPass) {
                                            "BUSPASS"
                                        } else ""
                                    } else ""

                                // The new order state is dispatched before payment instruments or
                                // PG offers are handled below.
                                dispatchAction(
                                    PaymentScreenAction.UpdateBusOrderDetailStateAction(
                                        newOrderInfoState
                                    )
                                )

                                // Payment instruments are fetched again on the first load, when
                                // there is no current order state, when the response asks for a
                                // refresh, or when the user logged in on this page. In every other
                                // case handlePgOfferCase works on the existing instruments. The
                                // secondary progress bar is shown again because a new fetch
                                // follows.
                                if ((currentOrderInfoState == null || response.response.shouldPaymentInstrumentRefresh) || isUserLoggedInOnPaymentPage) {
                                    dispatchAction(
                                        PaymentScreenAction.UpdateSecondaryProgressBarStateAction(true)
                                    )
                                    // The item uuid comes from the first item, or is an empty
                                    // string when there are no items.
                                    dispatchAction(
                                        PaymentScreenAction.GetPaymentInstrumentsAction(
                                            response.response.offerResponse?.pgOfferAllowedPayment,
                                            response.redBusWalletState,
                                            getPaymentInstrumentsRequestFirstTimeControlColor,
                                            response.response.itemInfo.firstOrNull()?.uuId.orEmpty()
                                        )
                                    )
                                } else {
                                    OfferProcessor.handlePgOfferCase(
                                        paymentScreenOfferState = paymentScreenOfferState,
                                        orderInfoData = response,
                                        subItemType = getPaymentInstrumentsRequestFirstTimeControlColor,
                                        itemUuid = response.response.itemInfo.firstOrNull()?.uuId.orEmpty(),
                                        dispatchAction = dispatchAction
                                    )
                                }

                                // The wallet section is updated on every confirmed or
                                // tentative-successful result, whichever instrument path was
                                // taken.
                                dispatchAction(
                                    PaymentScreenAction.UpdateRedBusWalletSection(
                                        response.redBusWalletState,
                                        response.response.walletResponse
                                    )
                                )

                                // For a direct payment the flag is flipped, which sets it to false
                                // since it was true, and the container is stored before
                                // ProceedToMakePaymentAction. A container taken from that update
                                // no longer triggers a second automatic payment.
                                if (transientPaymentDataContainer.isDirectPayment) {
                                    val transientPaymentDtContainer =
                                        transientPaymentDataContainer.copy(
                                            isDirectPayment = !transientPaymentDataContainer.isDirectPayment
                                        )
                                    dispatchAction(
                                        PaymentScreenAction.UpdateTransientPaymentDataContainerAction(
                                            transientPaymentDtContainer
                                        )
                                    )
                                    dispatchAction(
                                        PaymentScreenAction.ProceedToMakePaymentAction
                                    )
                                }
                            }

                            "TENTATIVE_FAILURE", "VENDOR_TENTATIVE_FAILURE" -> {
                                // The bottom sheet gets the first item's travel name, or an empty
                                // string if missing. The unblock flag and the custom error message
                                // are passed through and may be null.
                                dispatchAction(
                                    PaymentScreenAction.NavigateAction.OpenTentativeFailureBottomSheet(
                                        travelName = response.response.itemInfo.firstOrNull()?.travelsName
                                            ?: "",
                                        isUnblockSuccessful = response.response.itemInfo.firstOrNull()?.isUnblockSuccessful,
                                        failureMessage = response.response.itemInfo.firstOrNull()?.tentativeError?.customErrorMessage
                                    )
                                )
                            }
                            else -> {
                                dispatchAction(PaymentScreenAction.NavigateBackToRespectiveScreenAction())
                            }
                        }
                        // Dispatched after any tentative-status branch, but only when the
                        // BIN-based offer update did not take over.
                        dispatchAction(PaymentScreenAction.AddonFailed(hasAddonFailed))
                        // The discount event is sent only for a positive amount. Null and 0.0 both
                        // send nothing.
                        response.response.redDealDiscount?.let {
                            if (it > 0.0) {
                                RBAnalyticsEventDispatcher.getInstance().sendGenericEvent(
                                    "New Payment",
                                    "redDeal Applied",
                                    response.response.redDealDiscount.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when nothing is payable and the journey is a bus journey with reschedule data. For
     * example, totalPayable 0.0 with cancellationRescheduleData set gives true. A non-bus journey
     * fails the safe cast and gives false. The comparison is an exact equality with 0.0.
     */
    private fun shouldShowReschedulePayNowBottomSheet(
        receivedBusJourney: PaymentScreenState.Journey?,
        orderFareSplitResponse: BusGetOrderV3Response.OrderFareSplitResponse
    ): Boolean {
       return orderFareSplitResponse.totalPayable==0.0 && (receivedBusJourney as? PaymentScreenState.Journey.Bus)?.cancellationRescheduleData != null
    }

    /**
     * The counterpart of the reschedule check: totalPayable must be exactly 0.0, the journey must
     * not be a bus journey with reschedule data, and the user must be signed in. Both flags need a
     * zero payable amount, and they cannot both be true.
     */
    private fun shouldShowZeroTotalPayableAmountBottomSheet(
        receivedBusJourney: PaymentScreenState.Journey?,
        orderFareSplitResponse: BusGetOrderV3Response.OrderFareSplitResponse
    ): Boolean {
        return  orderFareSplitResponse.totalPayable==0.0 && (receivedBusJourney as? PaymentScreenState.Journey.Bus)?.cancellationRescheduleData == null && AuthUtils.isUserSignedIn()
    }

    /**
     * Without a journey in the bundle, the no-argument onError is called and no request is sent.
     */
    fun generatePassRedemptionBusOrder(
         bundle: Bundle,
         redemptionCallBack: ApiCallback<BusCreateOrderV3Response>
    ) {
        val receivedBusJourneyData = PaymentScreenViewModelHelper.getBusJourney(bundle)
        receivedBusJourneyData?.let {
            createPassRedemptionBusOrder(
                PaymentScreenViewModelHelper.getCreateOrderRequest(receivedBusJourneyData),
                receivedBusJourneyData,
                redemptionCallBack
            )
        } ?: run {
            redemptionCallBack.onError()
        }
    }

    /**
     * Loads details for an existing order id. A null isOpenTicket is sent as false.
     */
    fun getOrderDetails(
        orderId: String,
        isOpenTicket: Boolean?,
        getOrderDetails: GetOrderDetails,
        dispatchAction: (Action) -> Unit
    ) {
        getOrderDetails.execute(
            orderId, isOpenTicket ?: false
        ){ result ->
            result.onFailure {
                it.printStackTrace()
                // A Throwable that is not an Exception is wrapped in one, so the action always
                // carries an Exception along with the order id.
                dispatchAction(PaymentScreenAction.ErrorGettingOrderDetailsAction(orderId,(it as? Exception) ?: Exception(it)))
            }.onSuccess {
                // The cast throws ClassCastException if the result is any other type, and it
                // smart-casts the value for the action below.
                it as GetOrderDetailsResponse
                dispatchAction(PaymentScreenAction.OrderDetailsReceivedAction(it))
            }
        }
    }
}
