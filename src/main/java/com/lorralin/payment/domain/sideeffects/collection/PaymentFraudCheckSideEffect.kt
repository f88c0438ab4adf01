/*
 * Listens to the payment screen's stream of actions paired with state, and reacts to two
 * fraud-check actions. For a request action it gathers the selected payment instrument, the order
 * info and the bus passengers, and it can add a TrustDefender device fingerprint. It then builds
 * provider items chosen by the merchant id in the payment instruments response. It completes the
 * action's deferred with the request and a header map. For a completion action flagged as fraud it
 * dispatches a toast, and on merchant "1" it also refreshes the order info and navigates back.
 * Each handled action runs in its own coroutine in the side effect's scope.
 */
package com.lorralin.payment.domain.sideeffects.collection

import android.content.Context
import com.caldroid.R
import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.AppUtils
import com.lorralin.payment.builders.FraudCheckBuilder
import com.lorralin.payment.builders.FenbenorFraudCheckBuilder
import com.lorralin.payment.domain.communicator.TrustDefenderCommunicator
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.reqres.CreateOrderRequest.ItemRequest.ItemInfoRequest.TripRequest.PassengerRequest
import com.lorralin.payment.entities.reqres.CyberSourceFraudCheckRequest
import com.lorralin.payment.entities.reqres.RiskifedFraudCheckRequest
import com.lorralin.payment.entities.reqres.FenbenorFraudCheckParams
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.entities.states.RedPaymentScreenState.Journey.Passenger.Bus
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.entities.actions.FraudCheckAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.reqres.FraudCheckRequest
import com.threatmetrix.TrustDefender.Config
import com.threatmetrix.TrustDefender.THMStatusCode
import com.threatmetrix.TrustDefender.TrustDefender
import `in`.redbus.android.App
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import java.util.UUID
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Side effect that serves both halves of the fraud check: it builds the outgoing request on demand
 * and acts on the verdict once it arrives. TrustDefender is only attempted when
 * isTrustDefenderEnabled is true; otherwise the request carries no fingerprint.
 */
class PaymentFraudCheckSideEffect(
    private val gson: Gson,
    private val resourceRepository: ResourceRepository,
    private val applicationContext: Context,
    private val bookingDataStore: BookingDataStore,
    private val isTrustDefenderEnabled: Boolean,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProviderImpl
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG = "PAY_SE_FRAUD_CHECK"

    /**
     * Collection starts as soon as the object is constructed, so the side effect reacts to actions
     * for as long as its scope lives.
     */
    init {
        // UNDISPATCHED runs the coroutine right away on the constructing thread until its first
        // suspension, so the collector starts subscribing before the constructor returns instead
        // of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                val action = actionState.action
                // The state is the snapshot delivered with this action, and both branches read
                // only this snapshot, not a later one.
                val state = actionState.state
                when (action) {
                    is FraudCheckAction.GetFraudCheckRequestAction -> {
                        // Each request gets its own child coroutine so the collector is not
                        // blocked while the payload is built; two requests in quick succession can
                        // therefore be built in parallel.
                        scope.launch {
                            val orderInfoState = state.orderInfoState

                            // Throws IllegalStateException inside this coroutine if no payment
                            // instrument is selected, and that happens before the deferred below
                            // is completed.
                            val paymentInstrument = checkNotNull(
                                state.redPayState.paymentInstrumentsState
                                    .selectedPaymentSectionState?.selectedPaymentInstrumentState
                            )

                            val paymentInstrumentData =
                                paymentInstrument.paymentInstrumentState.paymentInstrumentData

                            // Initialise TrustDefender
                            val trustDefenderInitialised = if (isTrustDefenderEnabled) {
                                // Only IllegalAccessError is caught here; any other exception from
                                // the SDK setup propagates out of this coroutine.
                                try {
                                    val config = Config()
                                        .setOrgId(RBUrlProvider.getUrl("FRAUD_CHECK_KEY"))
                                        .setContext(applicationContext)
                                    // The org id comes from the URL provider under the
                                    // FRAUD_CHECK_KEY entry and is passed on as is.
                                    val initValue = TrustDefender.getInstance().init(config)
                                    // A repeat request finds the SDK already set up, and
                                    // THM_Already_Initialised counts as success just like THM_OK,
                                    // so the fingerprint is still fetched.
                                    initValue == THMStatusCode.THM_Already_Initialised || initValue == THMStatusCode.THM_OK
                                } catch (e: IllegalAccessError) {
                                    e.printStackTrace()
                                    false
                                }
                            } else {
                                false
                            }

                            // The fingerprint is null in three cases: the feature is disabled,
                            // initialisation failed, or fetching the id threw. The null is passed
                            // into the CyberSource request unchanged.
                            val deviceFingerPrintId =
                                if (trustDefenderInitialised) {
                                    try {
                                        TrustDefenderCommunicator.getDeviceFingerPrintId()
                                    } catch (e: Throwable) {
                                        null
                                    }
                                } else {
                                    null
                                }

                            // The order info may be null, and every read from it below falls back
                            // to a default, such as 0.0, an empty string or null.
                            val orderInfo =
                                orderInfoState.orderInfoResponseState.data

                            //Cybersource
                            val cybsPassengers =
                                state.input?.journey?.journeyPassengers?.filterIsInstance<Bus>()?.map { passenger ->
                                    PassengerRequest(
                                        passenger.isPrimaryPassenger,
                                        passenger.paxList,
                                        passenger.onwardSelectedSeatNumbers,
                                        citizen = passenger.citizenOf
                                    )
                                } ?: emptyList()

                            // With no order info or fare split, the fare is 0.0, which the
                            // CyberSource builder later receives as the string "0.0".
                            val fare = orderInfo?.orderFareSplitResponse?.totalPayable ?: 0.0
                            val offerCode = orderInfo?.offerResponse?.offerData?.code
                            val cybsFraudCheckRequest = CyberSourceFraudCheckRequest(
                                fare,
                                cybsPassengers,
                                paymentInstrument,
                                offerCode,
                                deviceFingerPrintId
                            )

                            //Fenbenor
                            val fenbenorPassengers =
                                state.input?.journey?.journeyPassengers?.filterIsInstance<Bus>()?.map { passenger ->
                                    PassengerRequest(
                                        passenger.isPrimaryPassenger,
                                        passenger.paxList,
                                        passenger.onwardSelectedSeatNumbers,
                                        passenger.solrId,
                                        citizen = passenger.citizenOf
                                    )
                                } ?: emptyList()

                            // The order UUID and creation time default to empty strings rather
                            // than null, so the Fenbenor builder always gets non-null strings for
                            // them.
                            val fenbenorFraudCheckParams = FenbenorFraudCheckParams(
                                orderInfo?.itemInfo,
                                paymentInstrument,
                                orderInfo?.offerResponse,
                                orderInfo?.orderUuId ?: "",
                                orderInfo?.orderCreationTimeUTC ?: "",
                                fenbenorPassengers,
                                orderInfo?.orderFareSplitResponse,
                                orderInfo?.walletResponse,
                                orderInfo?.customerInfo,
                                orderInfo?.insuranceInfo
                            )

                            //FraudCheckRequest
                            val clientId = state.redPayState
                                .paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
                                ?.paymentInstrumentState?.paymentInstrumentData?.clientId ?: -1

                            // Falls back to "NA" when there is no instruments response or it
                            // carries no merchant id. Like the clientId above, which falls back to
                            // -1 when any link in its path is null, this value is also sent as a
                            // header.
                            val fraudCheckMerchantId: String =
                                state.redPayState.paymentInstrumentsState.generalPaymentInstrumentsState
                                    .paymentInstrumentsResponse?.fraudCheckMerchantId ?: "NA"

                            // Items are added in branch order, so the order of this list is the
                            // order the providers appear in the request.
                            val fraudCheckItemList = ArrayList<FraudCheckRequest.FraudCheckItemRequest>()

                            // An unrecognised merchant id matches no branch, and so does the "NA"
                            // default. A blank id is skipped as well. In those cases the request
                            // is still completed, but with an empty item list. "2" sends both
                            // items, CyberSource first and then Fenbenor.
                            if (fraudCheckMerchantId.isNotBlank()) {
                                // Matching is exact string equality, so a value such as " 1" or
                                // "01" selects no provider.
                                when (fraudCheckMerchantId) {

                                    "0" -> {
                                        fraudCheckItemList.add(
                                            buildCyberSourceFraudCheckItem(
                                                cybsFraudCheckRequest,
                                                bookingDataStore
                                            )
                                        )
                                    }

                                    "1" -> {
                                        fraudCheckItemList.add(
                                            buildFenbenorFraudCheckItem(
                                                fenbenorFraudCheckParams,
                                                clientId
                                            )
                                        )
                                    }

                                    "2" -> {
                                        fraudCheckItemList.add(
                                            buildCyberSourceFraudCheckItem(
                                                cybsFraudCheckRequest,
                                                bookingDataStore
                                            )
                                        )
                                        fraudCheckItemList.add(
                                            buildFenbenorFraudCheckItem(
                                                fenbenorFraudCheckParams,
                                                clientId
                                            )
                                        )
                                    }
                                }
                            }

                            // The request is built even when the list is empty, for example with
                            // the "NA" merchant id.
                            val fraudCheckRequest = FraudCheckRequest(fraudCheckItemList)

                            val fraudCheckHeadersMap = HashMap<String, String>()
                            // Country, currency and selected currency fall back to "NA" when
                            // AppUtils returns null. The language value is used without a
                            // fallback.
                            fraudCheckHeadersMap["CC"] =
                                AppUtils.getAppCountryISO() ?: "NA"
                            fraudCheckHeadersMap["AuthType"] = "enc"
                            fraudCheckHeadersMap["BU"] =
                                "BUS"
                            fraudCheckHeadersMap["SL"] =
                                "MOBILE_APP"
                            fraudCheckHeadersMap["Lang"] =
                                AppUtils.getAppLanguage()
                            fraudCheckHeadersMap["Currency"] =
                                AppUtils.getAppDefaultCurrency() ?: "NA"
                            fraudCheckHeadersMap["SelectedCurrency"] =
                                AppUtils.getAppCurrencyName() ?: "NA"
                            fraudCheckHeadersMap["CVersion"] = "2"
                            fraudCheckHeadersMap["COS"] = "Android"
                            // The merchant id and client id go into the headers as is, so a
                            // missing client id is sent as the string "-1".
                            fraudCheckHeadersMap["FCMerchant"] = fraudCheckMerchantId
                            fraudCheckHeadersMap["ClientId"] = clientId.toString()
                            // The caller waiting on this deferred receives the request and headers
                            // as a Pair. Nothing is sent on the network from this code.
                            action.completableDeferred.complete(fraudCheckRequest to fraudCheckHeadersMap)
                        }
                    }

                    is FraudCheckAction.FraudCheckCompletedAction -> {
                        // Handled in its own coroutine like the request branch. A response with
                        // isFraud false dispatches nothing at all.
                        scope.launch {
                            if (action.fraudCheckResponse.isFraud) {
                                val orderInfo =
                                    state.orderInfoState.orderInfoResponseState.data
                                // An offer that names the payment methods its gateway offer is
                                // allowed with takes priority over the merchant-specific handling
                                // below.
                                val pgOfferAllowedPayment =
                                    orderInfo?.offerResponse?.pgOfferAllowedPayment

                                // When that list is non-empty only the PG-specific toast is shown,
                                // with no refresh and no navigation, so the user stays on the
                                // payment screen.
                                if (!pgOfferAllowedPayment.isNullOrEmpty()) {
                                    dispatch(
                                        PaymentUiAction.ShowToastAction(
                                            resourceRepository.getString(R.string.fraud_check_pg_specific_error)
                                        )
                                    )
                                } else {
                                    // On the Fenbenor-only path, the order info is refreshed
                                    // before going back, so the previous screen sees updated data.
                                    if (action.fraudCheckMerchantId == "1") {
                                        dispatch(
                                            PaymentUiAction.ShowToastAction(
                                                resourceRepository.getString(R.string.invalid_card)
                                            )
                                        )
                                        // Refresh is dispatched before the back action, so it is
                                        // queued ahead of the navigation.
                                        dispatch(PaymentAction.OrderInfoAction.RefreshOrderInfoAction())
                                        dispatch(RedPayNavigateAction.BackAction.InvokeBackPressAction)
                                    } else {
                                        // Every merchant id other than "1" reaches this branch,
                                        // including "2", where both providers were queried, and it
                                        // only shows a toast.
                                        dispatch(
                                            PaymentUiAction.ShowToastAction(
                                                resourceRepository.getString(R.string.fraud_check_detected)
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Turns the CyberSource inputs into one tagged item whose payload is a JSON string. Trip
     * details come from the injected booking data store rather than from the screen state.
     */
    private fun buildCyberSourceFraudCheckItem(
        cybsFraudCheckRequest: CyberSourceFraudCheckRequest,
        bookingDataStore: BookingDataStore
    ): FraudCheckRequest.FraudCheckItemRequest {
        // The `!!` on the primary passenger throws NullPointerException when none is found, which
        // can happen when the passenger list is empty because the input had no Bus passengers.
        val cyberSourcefraudCheckRequest = FraudCheckBuilder.buildFraudCheckRequest(
            cybsFraudCheckRequest.fare.toString(),
            cybsFraudCheckRequest.getPrimaryPassenger()!!,
            cybsFraudCheckRequest.deviceFingerPrintId,
            cybsFraudCheckRequest.selectedPaymentInstrumentState,
            cybsFraudCheckRequest.passengers,
            cybsFraudCheckRequest.offerCode,
            bookingDataStore.sourceCity.name,
            bookingDataStore.destCity.name,
            bookingDataStore.selectedBus?.departureTime ?: "",
            bookingDataStore.selectedBus?.isPartialCancellation ?: false,
            bookingDataStore.selectedBus?.travelsName ?: ""
        )
        // The item carries the builder output as a serialised JSON string rather than as an
        // object.
        val fraudCheckData: String = gson.toJson(cyberSourcefraudCheckRequest)
        return FraudCheckRequest.FraudCheckItemRequest("CyberSource", fraudCheckData)
    }

    /**
     * Builds the Fenbenor item. It reads the session token, primary passenger, sign-in status and
     * round-trip flag from app-wide singletons, and takes the rest from the params.
     */
    private fun buildFenbenorFraudCheckItem(
        fenbenorFraudCheckParams: FenbenorFraudCheckParams,
        clientId: Int
    ): FraudCheckRequest.FraudCheckItemRequest {
        // Reuse the existing Fenbenor session token, or start a new session
        val sessionToken: String = if (!App.getFenbenorSessionToken().isNullOrEmpty()) {
            // The token getter is called a second time here. The smart cast from the null check
            // does not carry over to a second call, so this branch relies on the value being
            // unchanged between the two calls.
            App.getFenbenorSessionToken()
        } else {
            // A fresh random UUID starts a new session. The same value is handed to the beacon
            // instance and used in this request, so both refer to one session.
            val newSessionToken = UUID.randomUUID().toString()
            App.getFenbenorBeaconInstance().updateSessionToken(newSessionToken)
            newSessionToken
        }
        val fenbenorFraudCheckRequest: RiskifedFraudCheckRequest =
            FenbenorFraudCheckBuilder.getFenbenorFraudCheckRequest(
                sessionToken,
                fenbenorFraudCheckParams.itemInfo,
                fenbenorFraudCheckParams.selectedPaymentInstrumentState,
                fenbenorFraudCheckParams.offerInfo,
                Model.getPrimaryPassengerData(),
                fenbenorFraudCheckParams.orderCreationTime,
                fenbenorFraudCheckParams.passengers,
                fenbenorFraudCheckParams.customerInfo,
                fenbenorFraudCheckParams.insuranceInfo,
                fenbenorFraudCheckParams.orderUUID,
                fenbenorFraudCheckParams.walletInfo,
                fenbenorFraudCheckParams.orderFareSplitResponse,
                clientId,
                AuthUtils.isUserSignedIn(),
                BookingDataStore.getInstance().getIsRoundTripFlowEnabled()
            )
        // This is serialised with the same Gson as the CyberSource item. The provider is told
        // apart only by the "Fenbenor" tag.
        val fraudCheckData: String = gson.toJson(fenbenorFraudCheckRequest)
        // The tag string is the only marker of which provider this payload belongs to.
        return FraudCheckRequest.FraudCheckItemRequest("Fenbenor", fraudCheckData)
    }

}
