/*
 * Fetches payment offers whenever a GetOffersAction arrives and reports the result back as another
 * OfferAction. The init block collects matching actions with their state snapshot and passes them
 * to handleGetOffersAction. That method builds the request from the snapshot and booking data,
 * calls the repository, and dispatches either an error action or the loaded offers. On success,
 * splitOffersWithOfferCode turns eligible offers into items keyed by offer code. It then reads the
 * state again and drops the offer already applied to the order.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.payment.data.PaymentRepository
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.reqres.PaymentOfferResponse
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.utilities.PaymentOfferRequestUtilities
import com.lorralin.redpay.core.base.BasePaymentSideEffect
import com.lorralin.redpay.foundation.base.RedPayServices
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.searchv3.view.fragment.BaseSearchFragment
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class GetPaymentOffersSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val bookingDataStore: BookingDataStore,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(
    services = redPayServices,
    dispatchers = dispatchers,
    stateReserve = stateReserve
) {
    private val tag = "PAY_SE_GET_OFFERS"
    override val TAG: String
        get() = tag

    init {
        // With UNDISPATCHED, the collector runs on the constructing thread up to its first
        // suspension before init returns, so collection starts without waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each matching action arrives with the state it was emitted with, and the cast below
            // holds only because of this filter.
            actionStates.filter { it.action is OfferAction.GetOffersAction }.collect {
                handleGetOffersAction(
                    it.action as OfferAction.GetOffersAction,
                    it.state
                )
            }
        }
    }

    /**
     * Each action gets its own coroutine, so the collector does not wait for the network call
     * before taking the next action.
     */
    private fun handleGetOffersAction(
        action: OfferAction.GetOffersAction,
        state: RedPaymentScreenState
    ) = scope.launch {
        // A null or empty item list in the passed snapshot means offers are fetched, and any
        // existing item skips the request.
        if (!state.paymentScreenOfferState.offerItems.isNullOrEmpty()) return@launch
        // checkNotNull throws IllegalStateException when input or journey is null, ending this
        // coroutine before any request is built.
        val journeyInfo = checkNotNull(state.input?.journey)
        // uuId is taken from the first order item whose type is BUS and journey type is ONWARD,
        // and stays null when none matches.
        val uuId = state.createOrderResponseState.data?.orderItemDetails?.firstOrNull {
            it.itemType == "BUS" && it.journeyType == "ONWARD"
        }?.uuId
        // The same BUS and ONWARD match is applied to the order info items, and an empty string is
        // sent when no nudges are found.
        val eligibleNudges = state.orderInfoState.orderInfoResponseState.data?.itemInfo?.firstOrNull {
            it.itemType == "BUS" && it.journeyType == "ONWARD"
        }?.eligibleNudges
        // Missing fares become 0.0, missing flags become false and a missing order uuid becomes an
        // empty cardId. Seat max fare reads the BookingDataStore singleton, not the injected
        // instance.
        val offerRequest = PaymentOfferRequestUtilities.getOfferRequest(
            journey = journeyInfo,
            isWalletChecked = state.orderInfoState.redBusWalletState?.isSelected ?: false,
            baseFare = state.orderInfoState.orderInfoResponseState.data?.orderFareSplitResponse?.totalBaseFare ?: 0.0,
            totalFare = state.orderInfoState.orderInfoResponseState.data?.orderFareSplitResponse?.totalPayable ?: 0.0,
            cardId = state.orderInfoState.orderInfoResponseState.data?.orderUuId ?: "",
            isNitroRedDealApplied = state.orderInfoState.orderInfoResponseState.data?.isNitroRedDealApplied ?: false,
            redDealDiscount = state.orderInfoState.orderInfoResponseState.data?.redDealDiscount,
            seatMaxFare = Utils.getMaxPriceOfSelectedSeats(BookingDataStore.getInstance()),
            searchRequest = BaseSearchFragment.filterSearchReq,
            competitorApps = SharedPreferenceManager.getAppList()?: "",
            installReferrer = "",
            eligibleNudges = eligibleNudges?: "",
            uuid = uuId,
            isBestPrice = state.isBestPrice,
            isBPRb = state.isBPRb,
        )
        // The cmpgSrc header is added only for a non-empty deeplink source, and otherwise the
        // request goes out with an empty header map.
        val headers = hashMapOf<String, String>()
        val cmpgSrc = bookingDataStore.deeplinkSource
        if (cmpgSrc.isNullOrEmpty().not()) {
            headers["cmpgSrc"] = bookingDataStore.deeplinkSource
        }

        val response = paymentRepository.getPaymentOffers(offerRequest, headers)
        // A server error body is cast to Error and its message is wrapped in a new Exception,
        // whose message is null when the body is null. A success body is cast to
        // PaymentOfferResponse.
        when (response) {
            is NetworkResponse.InternalError -> dispatch(OfferAction.ErrorLoadingOffersAction(response.exception))
            is NetworkResponse.NetworkError -> dispatch(OfferAction.ErrorLoadingOffersAction(response.error))
            is NetworkResponse.ServerError -> dispatch(OfferAction.ErrorLoadingOffersAction(Exception((response.body as Error?)?.message)))
            is NetworkResponse.Success -> processPaymentOfferResponse(response.body as PaymentOfferResponse, state)
        }
    }

    private suspend fun processPaymentOfferResponse(
        response: PaymentOfferResponse,
        state: RedPaymentScreenState
    ) {
        val (offerResponse, offerItems) = splitOffersWithOfferCode(response)
        // Offers are hidden only when no items remain, or when the display style is RADIO during
        // the nitro flow. For example, RADIO with two items shows them outside nitro but hides
        // them inside it.
        val shouldShowOffers =
            offerItems.isNotEmpty() && (offerResponse.displayStyle != "RADIO" || !bookingDataStore.isNitroFlow())
        val isNitroAmountApplied =
            state.orderInfoState.orderInfoResponseState.data?.isNitroRedDealApplied ?: false
        // The nitro flow flag is what gets sent as isHotDealsExhausted.
        val isNitroFlow = bookingDataStore.isNitroFlow()
        dispatch(
            OfferAction.OffersLoadedAction(
                paymentOfferResponse = offerResponse,
                offerItems = offerItems,
                isDynamicOfferAvailable = shouldShowOffers,
                isNitroRedDealApplied = isNitroAmountApplied,
                isHotDealsExhausted = isNitroFlow
            )
        )
    }

    /**
     * A null offer list gives an empty map, and with duplicate offer codes associateBy keeps the
     * last offer.
     */
    private suspend fun splitOffersWithOfferCode(response: PaymentOfferResponse): Pair<PaymentOfferResponse, MutableMap<String, PaymentScreenOfferState.OfferItem>> {
        val offerItems =
            response.eligibleOffers?.map {
                val type =
                    when {
                        // The partner flag wins over the back button flag, and an offer with
                        // neither becomes a code offer.
                        it.isPartnerOffer -> PaymentScreenOfferState.OfferItem.Type.PARTNER_OFFER
                        it.isBackButtonOffer -> PaymentScreenOfferState.OfferItem.Type.BACK_BUTTON_OFFER
                        else -> PaymentScreenOfferState.OfferItem.Type.CODE_OFFER
                    }
                // The title is the offer code unless it is blank, and then the description is
                // used. The subtitle is left empty when it would repeat the title, so code "" with
                // desc "X" gives title "X" and subtitle "".
                var offerTitle = it.offerCode.takeIf { it.isNotBlank() } ?: it.desc
                var offerDescription = it.desc.takeIf { it != offerTitle } ?: ""
                PaymentScreenOfferState.OfferItem(
                    id = it.offerCode,
                    offerCode = it.offerCode,
                    description = it.desc,
                    termsAndConditions = it.tncDetail,
                    discountPer = it.discountPer,
                    type = type,
                    uiState = PaymentScreenOfferState.OfferItem.UiState(
                        id = it.offerCode,
                        type = 1,
                        title = offerTitle,
                        subTitle = offerDescription,
                        buttonText = resourceRepository.getString(com.caldroid.R.string.apply_caps),
                        isButtonEnabled = true,
                        showTermsAndConditions = !(it.tncDetail?.isEmpty() ?: true),
                        backgroundColor = R.color.white,
                        strokeColor = R.color.very_light_grey
                    )
                )
            }?.associateBy { it.id }?.toMutableMap() ?: mutableMapOf()
        // The state is read again here rather than using the snapshot passed in with the action.
        val state = awaitState()
        val orderApplicableOfferCode =
            state.createOrderResponseState.data?.applicableOfferCode
        val appliedOfferCode =
            state.paymentScreenOfferState.appliedOfferUsageState?.offerCode
        // The offer already applied to the order is not listed again
        if (!appliedOfferCode.isNullOrBlank() && !orderApplicableOfferCode.isNullOrBlank() && orderApplicableOfferCode == appliedOfferCode) {
            // Removal by code works because the map is keyed by offer code.
            offerItems.remove(appliedOfferCode)
        }
        return response to offerItems
    }
}
