/*
 * Builds fraud-check requests for the payment screen and reacts to fraud-check results by
 * collecting the shared action/state stream. On a request action it first tries to get a device
 * fingerprint, which needs the TrustDefender SDK to initialise. It then derives CyberSource and
 * Fenbenor parameter objects from the current screen state and serialises one or both with Gson,
 * chosen by the fraud-check merchant id. The request and its headers go back through the action's
 * CompletableDeferred to whoever awaits it. On a completed check flagged as fraud it dispatches a
 * toast, and for merchant "1" it also refreshes the order and navigates back.
 */
package com.lorralin.feature.payment.domain.sideeffects.collection

import android.content.Context
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.builders.FraudCheckBuilder
import com.lorralin.feature.payment.builders.FenbenorFraudCheckBuilder
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.data.FenbenorFraudCheckParams
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.helpers.TrustDefenderCommunicator
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.entities.actions.FraudCheckAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.reqres.FraudCheckRequest
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState
import com.threatmetrix.TrustDefender.Config
import com.threatmetrix.TrustDefender.THMStatusCode
import com.threatmetrix.TrustDefender.TrustDefender
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * isTrustDefenderEnabled gates the SDK initialisation in shouldGetTrustDefenderDeviceId, and
 * applicationContext is the context handed to the TrustDefender Config there.
 */
class PaymentFraudCheckSideEffect(
    private val gson: Gson,
    private val resourceRepository: ResourceRepository,
    private val applicationContext: Context,
    private val isTrustDefenderEnabled: Boolean,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(
    redPayServices = redPayServices,
    stateReserve = stateReserve,
    dispatchers = dispatchers,
) {
    init {
        // UNDISPATCHED runs the coroutine in the constructor's thread until it first suspends, so
        // collection of actionStates starts during construction instead of waiting for the
        // dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handle(
                    action = it.action,
                    state = it.state,
                )
            }
        }
    }

    override val TAG: String get() = "PAY_SE_FRAUD_CHECK"

    private fun handle(
        action: Action,
        state: RedPaymentScreenState,
    ) {
        // Only these two fraud-check actions are handled; every other action on the stream falls
        // through this statement-form when and is ignored.
        when (action) {
            is FraudCheckAction.GetFraudCheckRequestAction -> handleGetFraudCheckRequestAction(action, state)
            is FraudCheckAction.FraudCheckCompletedAction -> handleFraudCheckCompletedAction(action, state)
        }
    }

    private fun handleFraudCheckCompletedAction(
        action: FraudCheckAction.FraudCheckCompletedAction,
        state: RedPaymentScreenState,
    ) = scope.launch {
        with(action) {
            // A response with isFraud false produces no dispatch at all; the branches below run
            // only for a detected fraud.
            if (this.fraudCheckResponse.isFraud) {
                val orderInfoResponse = getOrderInfoData(state)
                // Branch order matters: an offer restricted to specific payment gateways wins over
                // the merchant-id check. When order info or any link in the chain is null,
                // isNullOrEmpty is true, so control falls to the next branch.
                if (!orderInfoResponse?.offerResponse?.pgOfferAllowedPayment.isNullOrEmpty()) {
                    dispatch(
                        PaymentUiAction.ShowToastAction(
                            resourceRepository.getString(R.string.fraud_check_pg_specific_error)
                        )
                    )
                } else if (this.fraudCheckMerchantId == "1") {
                    // For merchant id "1" the toast is followed by an order-info refresh and then
                    // a back press, in that order, so the previous screen sees refreshed order
                    // data.
                    dispatch(
                        PaymentUiAction.ShowToastAction(
                            resourceRepository.getString(R.string.invalid_card)
                        )
                    )
                    dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction())
                    dispatch(RedPayNavigateAction.BackAction.InvokeBackPressAction)
                } else {
                    // Any other merchant id, including "0", "2" or "NA", only shows the generic
                    // detection toast and keeps the user on the screen.
                    dispatch(
                        PaymentUiAction.ShowToastAction(
                            resourceRepository.getString(R.string.fraud_check_detected)
                        )
                    )
                }
            }
        }
    }

    /**
     * Assembles the request in its own coroutine and hands the (request, headers) pair back
     * through the action's deferred. A selected payment instrument is a precondition, because
     * checkNotNull throws IllegalStateException when none is selected.
     */
    private fun handleGetFraudCheckRequestAction(
        action: FraudCheckAction.GetFraudCheckRequestAction,
        state: RedPaymentScreenState,
    ) = scope.launch {
        val orderInfoState = state.orderInfoState
        val selectedInstrument = checkNotNull(state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState)
        val paymentInstrument = selectedInstrument.paymentInstrumentState.paymentInstrumentData
        // This suspends and may return null; a null id is passed through into the CyberSource
        // parameters.
        val deviceFingerPrintId = getDeviceFingerPrintId()

        val cybersourceFraudCheckParams = getCyberSourceFraudCheckParams(
            orderInfoState = orderInfoState,
            selectedPaymentInstrument = selectedInstrument,
            deviceFingerPrintId = deviceFingerPrintId,
            state = state,
        )
        val fenbenorFraudCheckParams = getFenbenorFraudCheckParams(
            orderInfoState = orderInfoState,
            selectedPaymentInstrumentState = selectedInstrument,
            state = state,
        )
        // Without instrument data the client id becomes -1, which is sent both in the Fenbenor
        // payload and as the "ClientId" header "-1".
        val clientId = paymentInstrument?.clientId ?: -1
        // A missing id falls back to "NA", which matches no branch in getFraudCheckRequest, so the
        // request carries an empty item list while the header still says "NA".
        val fraudCheckMerchantId = state.redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.fraudCheckMerchantId ?: "NA"
        val fraudCheckRequest = getFraudCheckRequest(
            cyberSourceFraudCheckParams = cybersourceFraudCheckParams,
            fenbenorFraudCheckParams = fenbenorFraudCheckParams,
            clientId = clientId,
            fraudCheckMerchantId = fraudCheckMerchantId,
        )
        val headers = getFraudCheckHeaders(
            fraudCheckMerchantId,
            clientId
        )
        // complete returns false and leaves the earlier value in place if the deferred was already
        // completed.
        action.completableDeferred.complete(
            Pair(
                fraudCheckRequest,
                headers
            )
        )
    }

    /**
     * Maps the merchant id to the provider items, e.g. "2" yields two items, CyberSource first and
     * Fenbenor second. Null, blank or unrecognised ids yield a request with an empty list.
     */
    private fun getFraudCheckRequest(
        cyberSourceFraudCheckParams: CyberSourceFraudCheckRequest,
        fenbenorFraudCheckParams: FenbenorFraudCheckParams,
        clientId : Int,
        fraudCheckMerchantId: String?,
    ): FraudCheckRequest {
        val items: MutableList<FraudCheckRequest.FraudCheckItemRequest> = mutableListOf()
        if (!fraudCheckMerchantId.isNullOrBlank()) {
            // "0" = CyberSource, "1" = Fenbenor, "2" = both
            when (fraudCheckMerchantId) {
                "0" -> items.add(getCyberSourceFraudCheckParamsMap(cyberSourceFraudCheckParams))
                "1" -> items.add(getFenbenorFraudCheckParamsMap(fenbenorFraudCheckParams,clientId))
                "2" -> {
                    items.add(getCyberSourceFraudCheckParamsMap(cyberSourceFraudCheckParams))
                    items.add(getFenbenorFraudCheckParamsMap(fenbenorFraudCheckParams,clientId))
                }
            }
        }
        return FraudCheckRequest(
            fraudCheckItemRequest = items
        )
    }

    /**
     * fare goes out as its Double text (e.g. 0.0 becomes "0.0"). primaryPassenger must be
     * non-null, or !! throws NullPointerException.
     */
    private fun getCyberSourceFraudCheckParamsMap(cyberSourceFraudCheckParams: CyberSourceFraudCheckRequest): FraudCheckRequest.FraudCheckItemRequest {
        return FraudCheckRequest.FraudCheckItemRequest(
            fraudCheckMerChantName = "CyberSource",
            fraudCheckData = gson.toJson(
                FraudCheckBuilder.buildFraudCheckRequest(
                    amountToPay = cyberSourceFraudCheckParams.fare.toString(),
                    primaryPassenger = cyberSourceFraudCheckParams.primaryPassenger!!,
                    deviceFingerPrintId = cyberSourceFraudCheckParams.deviceFingerPrintId,
                    selectedPaymentInstrumentState = cyberSourceFraudCheckParams.selectedPaymentInstrumentState,
                    passengers = cyberSourceFraudCheckParams.passengers,
                    offerCode = cyberSourceFraudCheckParams.offerCode,
                    sourceCityName = cyberSourceFraudCheckParams.sourceCity,
                    destCityName = cyberSourceFraudCheckParams.destinationCity,
                    departureTime = cyberSourceFraudCheckParams.departureTime,
                    isPartialCancellation = cyberSourceFraudCheckParams.isPartialCancellation,
                    operatorName = cyberSourceFraudCheckParams.travelsName
                )
            )
        )
    }

    /**
     * Arguments are positional, so their order must match the builder's parameter list. The
     * signed-in and round-trip flags default to false when no core communicator instance exists.
     */
    private fun getFenbenorFraudCheckParamsMap(
        fenbenorFraudCheckParams: FenbenorFraudCheckParams,
        clientId : Int
    ): FraudCheckRequest.FraudCheckItemRequest {
        return FraudCheckRequest.FraudCheckItemRequest(
            fraudCheckMerChantName = "Fenbenor",
            fraudCheckData = gson.toJson(
                FenbenorFraudCheckBuilder.getFenbenorFraudCheckRequest(
                    "",
                    fenbenorFraudCheckParams.itemInfo,
                    fenbenorFraudCheckParams.selectedPaymentInstrumentState,
                    fenbenorFraudCheckParams.offerInfo,
                    null,
                    fenbenorFraudCheckParams.orderCreationTime,
                    fenbenorFraudCheckParams.passengers,
                    fenbenorFraudCheckParams.customerInfo,
                    fenbenorFraudCheckParams.insuranceInfo,
                    fenbenorFraudCheckParams.orderUUID,
                    fenbenorFraudCheckParams.walletInfo,
                    fenbenorFraudCheckParams.orderFareSplitResponse,
                    clientId,
                    AppCommunicatorHelper.coreCommunicatorInstance?.isUserSignedIn() ?: false,
                    AppCommunicatorHelper.coreCommunicatorInstance?.isRoundTripBooking() ?: false
                )
            )
        )
    }

    /**
     * Bus-only fields come from the onward selected bus and fall back to "" or false when input is
     * null or the journey is not a Bus journey. The fare falls back to 0.0 when the fare split is
     * missing.
     */
    private fun getCyberSourceFraudCheckParams(
        orderInfoState: OrderInfoState,
        selectedPaymentInstrument: SelectedPaymentInstrumentState,
        deviceFingerPrintId: String?,
        state: RedPaymentScreenState
    ) = CyberSourceFraudCheckRequest(
        sourceCity = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData?.src
            ?: "",
        destinationCity = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData?.dst
            ?: "",
        departureTime = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData?.departureTime
            ?: "",
        fare = orderInfoState.orderInfoResponseState.data?.orderFareSplitResponse?.totalPayable ?: 0.0,
        passengers = state.input?.journey?.journeyPassengers?.firstOrNull()?.filterIsInstance<RedPaymentScreenState.Journey.Passenger.Bus>()
            ?.map {
                // Only the first entry of journeyPassengers is used, keeping its Bus passengers;
                // unlike the Fenbenor mapping, no solarId is set here.
                PassengerRequest(
                    isPrimaryPassenger = it.isPrimaryPassenger,
                    paxList = it.paxList,
                    seatNumber = it.onwardSelectedSeatNumbers,
                    citizen = it.citizenOf,
                    seatpref=it.seatPref
                )
            } ?: emptyList(),
        selectedPaymentInstrumentState = selectedPaymentInstrument,
        deviceFingerPrintId = deviceFingerPrintId,
        busType = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData?.type
            ?: "",
        isPartialCancellation = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData?.isPartialCancellation
            ?: false,
        offerCode = orderInfoState.orderInfoResponseState.data?.offerResponse?.offerData?.code,
        travelsName = (state.input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData?.travelsName
            ?: ""
    )

    /**
     * Returns null when the SDK is disabled or fails to initialise, and also when the fingerprint
     * call throws, since runCatching discards the failure.
     */
    private suspend fun getDeviceFingerPrintId(): String? {
        var deviceFingerPrintId: String? = null
        if (shouldGetTrustDefenderDeviceId()) {
            runCatching { deviceFingerPrintId = TrustDefenderCommunicator.getDeviceFingerPrintId() }
        }
        return deviceFingerPrintId
    }

    /**
     * Initialises the SDK on every call and reports true only for THM_OK or
     * THM_Already_Initialised. An IllegalAccessError is printed and yields false; other exceptions
     * propagate to the caller.
     */
    private fun shouldGetTrustDefenderDeviceId(): Boolean {
        var useTrustDefender = false
        run {
            if (isTrustDefenderEnabled) {
                try {
                    // The org id is read from RBUrlProvider under the "FRAUD_CHECK_KEY" key.
                    val config =
                        Config().setOrgId(RBUrlProvider.getUrl("FRAUD_CHECK_KEY")).setContext(applicationContext)
                    val code = TrustDefender.getInstance().init(config)
                    if (code == THMStatusCode.THM_Already_Initialised || code == THMStatusCode.THM_OK) {
                        useTrustDefender = true
                    }
                } catch (e: IllegalAccessError) {
                    e.printStackTrace()
                }
            }
        }
        return useTrustDefender
    }

    /**
     * orderUUID and orderCreationTime default to "" when order data is missing; the other order
     * fields pass through as nullable values.
     */
    private fun getFenbenorFraudCheckParams(
        orderInfoState: OrderInfoState,
        selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
        state: RedPaymentScreenState
    ) = FenbenorFraudCheckParams(
        itemInfo = orderInfoState.orderInfoResponseState.data?.itemInfo,
        selectedPaymentInstrumentState = selectedPaymentInstrumentState,
        offerInfo = orderInfoState.orderInfoResponseState.data?.offerResponse,
        orderUUID = orderInfoState.orderInfoResponseState.data?.orderUuId ?: "",
        orderCreationTime = orderInfoState.orderInfoResponseState.data?.orderCreationTimeUTC
            ?: "",
        walletInfo = orderInfoState.orderInfoResponseState.data?.walletResponse,
        passengers = state.input?.journey?.journeyPassengers?.firstOrNull()?.filterIsInstance<RedPaymentScreenState.Journey.Passenger.Bus>()
            ?.map {
                // Same first-list, Bus-only filtering as the CyberSource mapping, plus solarId
                // copied from solrId.
                PassengerRequest(
                    isPrimaryPassenger = it.isPrimaryPassenger,
                    paxList = it.paxList,
                    solarId = it.solrId,
                    seatNumber = it.onwardSelectedSeatNumbers,
                    citizen = it.citizenOf,
                    seatpref = it.seatPref,
                )
            } ?: emptyList(),
        orderFareSplitResponse = orderInfoState.orderInfoResponseState.data?.orderFareSplitResponse,
        customerInfo = orderInfoState.orderInfoResponseState.data?.customerInfo,
        insuranceInfo = orderInfoState.orderInfoResponseState.data?.insuranceInfo,
    )

    /**
     * Country, currency and selected currency fall back to "NA" when null; a HashMap is used, so
     * iteration order does not follow insertion order.
     */
    private fun getFraudCheckHeaders(
        fraudCheckMerchantId: String,
        clientId: Int,
    ) = hashMapOf<String,String>().apply {
        put("CC", AppUtils.getAppCountryISO() ?: "NA")
        put("AuthType", "enc")
        put("BU", "BUS")
        put("SL", "MOBILE_APP")
        put("Lang", AppUtils.getAppLanguage())
        put("Currency", AppUtils.getAppDefaultCurrency() ?: "NA")
        put("SelectedCurrency", AppUtils.getAppCurrencyName() ?: "NA")
        put("CVersion", "2")
        put("COS", "Android")
        // This carries the same merchant id that chose the request items, so the header and the
        // item list agree.
        put("FCMerchant", fraudCheckMerchantId)
        put("ClientId", clientId.toString())
    }
}
