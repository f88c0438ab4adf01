/*
 * Listens for get-offers actions on the payment screen's action stream and builds an offer request
 * from the current order state. It then fetches payment offers through the repository and
 * dispatches either an error action or a loaded action carrying the offers keyed by offer code.
 * The init block starts the collector, and each matching action launches its own coroutine in
 * handleGetOffersAction, which returns early when offers are already in the state. On success,
 * processPaymentOfferResponse maps the offers through splitOffersWithOfferCode and decides whether
 * a dynamic offer counts as selected before dispatching.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import android.content.SharedPreferences
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest
import com.lorralin.core.entities.payment.reqres.CreateOrderResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.entities.payment.reqres.PaymentOfferResponse
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState.OfferItem
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.utilities.PaymentOfferRequestUtilities
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * In the shown code, deeplinkSource is only used as the cmpgSrc request header, and only the
 * Boolean of isNitroFlowAndType is read.
 */
class GetPaymentOffersSideEffect(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val sharedPreferences: SharedPreferences,
    private val deeplinkSource: String?,
    private val isNitroFlowAndType: Pair<Boolean, Int>?= Pair(false,0),
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {
    override val TAG = "PAY_SE_GET_OFFERS"

    init {
        // UNDISPATCHED runs the collector at once on the constructing thread until its first
        // suspension, so subscription to actionStates begins during construction instead of
        // waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is OfferAction.GetOffersAction }
                .collect {
                    // handleGetOffersAction launches and returns a Job without waiting, so collect
                    // moves on to the next action while the request is in flight, and overlapping
                    // actions can run overlapping requests.
                    handleGetOffersAction(
                        isNitroFlowAndType,
                        action = it.action as OfferAction.GetOffersAction,
                        state = it.state
                    )
                }
        }
    }

    private fun handleGetOffersAction(
        isNitroFlowAndType: Pair<Boolean, Int>? = Pair(false,0),
        action: OfferAction.GetOffersAction,
        state: RedPaymentScreenState
    ): Job {
        return scope.launch {
            // This reads the state snapshot delivered with the action, not a fresh one, so
            // fetching is skipped only once an action arrives whose snapshot already holds loaded
            // offers.
            val offerItems = state.paymentScreenOfferState.offerItems
            // offers already loaded, nothing to fetch
            if(!offerItems.isNullOrEmpty()){
                return@launch
            }
            // Throws IllegalStateException inside this coroutine when input or journey is null,
            // and in that case no error action is dispatched.
            val onwardJourney = checkNotNull(state.input?.journey)
            // Takes the uuid of the first created order item that is both BUS and ONWARD, and
            // stays null when there is no create-order data or no such item.
            val onwardOrderUuid = (state.createOrderResponseState.data as Pair<CreateOrderRequest, CreateOrderResponse>?)?.second?.orderItemDetails?.firstOrNull { it.itemType == "BUS"  && it.journeyType == "ONWARD"}?.uuId
            // The wallet counts as unchecked when the wallet state or its flag is absent.
            val isPrepaid = state.orderInfoState.redBusWalletState?.isSelected?:false
            // Fare totals fall back to 0.0 and the order uuid to an empty string when order info
            // is missing; the order uuid is sent as cardId.
            val paidByPay = (getOrderInfoData(state) as OrderInfoResponse?)?.orderFareSplitResponse?.totalPayable ?: 0.0
            val baseFare = (getOrderInfoData(state) as OrderInfoResponse?)?.orderFareSplitResponse?.totalBaseFare ?: 0.0
            val orderUuId = (getOrderInfoData(state) as OrderInfoResponse?)?.orderUuId ?: ""
            val isNitroRedDealApplied =
                (getOrderInfoData(state) as OrderInfoResponse?)?.isNitroRedDealApplied ?: false
            val redDealDiscount =
                (getOrderInfoData(state) as OrderInfoResponse?)?.redDealDiscount
            val getOfferRequest = PaymentOfferRequestUtilities.getOfferRequest(
                journey = onwardJourney,
                isWalletChecked = isPrepaid,
                baseFare = baseFare,
                totalFare = paidByPay,
                cardId = orderUuId,
                isNitroRedDealApplied = isNitroRedDealApplied,
                redDealDiscount = redDealDiscount,
                seatMaxFare = PaymentOfferRequestUtilities.getMaxPriceOfSelectedSeats(
                    AppCommunicatorHelper.coreCommunicatorInstance?.getSeatDataList()
                ),
                searchRequest = AppCommunicatorHelper.coreCommunicatorInstance?.getAppliedSearchFilter(),
                competitorApps = sharedPreferences.getString("app_list", null) ?: "",
                installReferrer = "",
                uuid = onwardOrderUuid,
                isBestPrice = state.paymentScreenOfferState.isBestPrice,
                isBPRb = state.paymentScreenOfferState.isBPRb
            )

            // The nudges come from the first ONWARD item among the BUS items, and the header entry
            // is added only when that value is non-null.
            val eligibleNudges = (getOrderInfoData(state) as OrderInfoResponse?)?.itemInfo?.filter { it.itemType == "BUS" }?.firstOrNull { it.journeyType == "ONWARD" }?.eligibleNudges
            val header = HashMap<String,String>()
            eligibleNudges?.let {
                header["eligibleNudges"] = it
            }
            // The campaign source header is sent only for a non-null, non-empty deeplink source.
            if(deeplinkSource.isNullOrEmpty().not()){
                header["cmpgSrc"] = deeplinkSource ?: ""
            }
            val paymentOffersApiResponse =
                paymentRepository.getPaymentOffers(
                    getOfferRequest,
                    header
                )

            // Each failure variant maps to ErrorLoadingOffersAction. A server error wraps its body
            // message, which may be null, in a new Exception.
            when(paymentOffersApiResponse){
                is NetworkResponse.InternalError ->{
                    dispatch(
                        OfferAction.ErrorLoadingOffersAction(
                            paymentOffersApiResponse.exception
                        )
                    )
                }
                is NetworkResponse.NetworkError ->{
                    dispatch(
                        OfferAction.ErrorLoadingOffersAction(
                            paymentOffersApiResponse.error
                        )
                    )
                }
                is NetworkResponse.ServerError -> {
                    dispatch(
                        OfferAction.ErrorLoadingOffersAction(
                            Exception(paymentOffersApiResponse.body?.message)
                        )
                    )
                }
                is NetworkResponse.Success ->{
                    // The success body is processed against the same snapshot that built the
                    // request.
                    processPaymentOfferResponse(isNitroFlowAndType,paymentOffersApiResponse.body,state)
                }
            }
        }
    }

    private fun processPaymentOfferResponse(
        isNitroFlowAndType: Pair<Boolean, Int>? = Pair(false,0),
        response: PaymentOfferResponse,
        state: RedPaymentScreenState
    ) {
        val (offerResponse, splitOffers) = this@GetPaymentOffersSideEffect.splitOffersWithOfferCode(
            response
        )
        var isOfferSelected = false

        // For example, with two eligible offers and displayStyle "RADIO", a non-nitro flow selects
        // an offer and a nitro flow does not. With offers and any other style, an offer is always
        // selected, and with a null or empty map nothing is.
        if (splitOffers.isNullOrEmpty()) {
            // no eligible offers, nothing is preselected
        } else if (offerResponse.displayStyle == "RADIO") {
            // radio offers are preselected unless this is the nitro flow
            isOfferSelected = !(isNitroFlowAndType?.first!!)
        } else {
            isOfferSelected = true
        }

        // isHotDealsExhausted mirrors the nitro flag and is false when the pair is null, while the
        // red-deal flag is read again from the order info.
        val offerLoadedAction: OfferAction = OfferAction.OffersLoadedAction(
            paymentOfferResponse = offerResponse,
            offerItems = splitOffers,
            isDynamicOfferAvailable = isOfferSelected,
            isNitroRedDealApplied= (getOrderInfoData(state) as OrderInfoResponse?)?.isNitroRedDealApplied ?: false,
            isHotDealsExhausted = isNitroFlowAndType?.first?:false
        )
        dispatch(offerLoadedAction)
    }

    private fun splitOffersWithOfferCode(
        response: PaymentOfferResponse
    ): Pair<PaymentOfferResponse, Map<String, OfferItem>?> {
        // Null entries are dropped before mapping. associateBy keys each item by offer code, so
        // for a duplicated code only the last offer survives, and insertion order is kept. The map
        // is null when eligibleOffers is null.
        val splitOffers = response.eligibleOffers?.filterNotNull()?.map { offer ->
            OfferItem(
                id = offer.offerCode,
                offerCode = offer.offerCode,
                description = offer.desc,
                termsAndConditions = offer.tncDetail,
                discountPer = offer.discountPer,
                type = if(offer.isPartnerOffer){
                    // A partner flag wins over the back-button flag, and an offer with neither
                    // flag becomes a code offer.
                    OfferItem.Type.PARTNER_OFFER
                }else if(offer.isBackButtonOffer){
                    OfferItem.Type.BACK_BUTTON_OFFER
                }else{
                    // In the UI state below, the title falls back to the description when the code
                    // is blank, and the subtitle is empty whenever it would match the title. Code
                    // "SAVE10" with description "Flat off" gives title SAVE10 and subtitle "Flat
                    // off", while a blank code gives title "Flat off" and an empty subtitle.
                    OfferItem.Type.CODE_OFFER
                },
                uiState = OfferItem.UiState(
                    id = offer.offerCode,
                    type = 1,
                    title =  offer.offerCode.ifBlank  { offer.desc } ,
                    subTitle = (offer.offerCode.ifBlank { offer.desc }).let { if(it == offer.desc) "" else offer.desc },
                    buttonText = resourceRepository.getString(R.string.apply_caps),
                    backgroundColor = RColor.FULLWHITE,
                    isButtonEnabled = true,
                    showTermsAndConditions = offer.tncDetail.isNullOrEmpty().not(),
                    strokeColor = RColor.BACKGROUNDDISABLED,
                    offerIcon = offer.offerIcon
                )
            )
        }?.associateBy { it.id }

        // The original response is returned unchanged beside the map, so both reach
        // OffersLoadedAction.
        return response to splitOffers
    }

}
