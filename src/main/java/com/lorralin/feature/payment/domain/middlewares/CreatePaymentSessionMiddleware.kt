/*
 * Middleware that fills in network and transaction-step actions from the payment screen state
 * before passing them down the chain. For a create-collection-session action it reads the order
 * info, fare breakup, selected instrument and applied offer, builds a CreatePaymentRequest,
 * converts it to a JSONObject, and forwards a copy of the action carrying that payload and extra
 * headers. For a transaction-steps action it sets the journey type from whether the bus journey
 * has return booking info. All other actions are forwarded untouched, and the screen state is read
 * through the state() call inherited from the base class.
 */
package com.lorralin.feature.payment.domain.middlewares

import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.core.entities.payment.reqres.CreatePaymentRequest
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentMiddleware
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNetworkAction
import com.lorralin.redpay.foundationv2.entities.actions.TransactionStepsAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import org.json.JSONObject

/**
 * Wraps the shared StateReserve through BasePaymentMiddleware, which routes actions to handle
 * below.
 */
class CreatePaymentSessionMiddleware(
    private val googleAdvId: String,
    private val gson: Gson,
    stateReserve: StateReserve<RedPaymentScreenState>,
) : BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {
    override val TAG: String
        get() = "PAY_MW_CPS"

    /**
     * Each of these selection helpers returns true only when the breakup holds an item of its type
     * that is selected, and false for a null list.
     */
    private fun getIsCoverGeniusPlanSelected(fareBreakUp: List<OrderInfoResponse.FareBreakUpResponse>?): Boolean {
        return fareBreakUp?.any { it.itemType == "COVER_GENIUS" && it.isSelected }
            ?: false
    }

    private fun getIsInsuranceSelected(fareBreakUp: List<OrderInfoResponse.FareBreakUpResponse>?): Boolean {
        return fareBreakUp?.any { it.itemType == "INSURANCE" && it.isSelected }
            ?: false
    }

    private fun getIsTravelProtectionPlanSelected(fareBreakUp: List<OrderInfoResponse.FareBreakUpResponse>?): Boolean {
        return fareBreakUp?.any { it.itemType == "CANCELLATION_PROTECTION" && it.isSelected }
            ?: false
    }

    private fun handleCreatePaymentCollectionSessionAction(
        action: RedPayNetworkAction.CreatePaymentCollectionSessionAction,
        next: (Action) -> Unit
    ) {
        // Everything that builds the payload runs inside this try, so any failure falls back to
        // forwarding the original action.
        val createPaymentCollectionSessionAction = try {
            val state = state()
            // When the selected instrument id equals 225, the four add-on flags below are forced
            // to false and isPayAtBus is sent as true.
            val isSelectedPaymentInstrumentWallet =
                state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData?.instrumentId == 225
            val orderInfoData = state.orderInfoState.orderInfoResponseState.data
            val fareBreakUp = orderInfoData?.fareBreakUp
            val isAddOn = isAddOn(fareBreakUp)
            val isAddOnOpted =
                if (isSelectedPaymentInstrumentWallet) false else isAddOnOpted(fareBreakUp)
            val isInsuranceSelected =
                if (isSelectedPaymentInstrumentWallet) false else getIsInsuranceSelected(
                    fareBreakUp
                )
            val isTravelProtectionPlanOpted =
                if (isSelectedPaymentInstrumentWallet) false else getIsTravelProtectionPlanSelected(
                    fareBreakUp
                )
            val isCoverGeniusPlanOpted =
                if (isSelectedPaymentInstrumentWallet) false else getIsCoverGeniusPlanSelected(
                    fareBreakUp
                )
            val payData =
                state.redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.payData
            // Takes the uuId of the last item whose journey type is RETURN, or null when there is
            // none.
            val uuId =
                orderInfoData?.itemInfo?.filter { item -> item.journeyType == "RETURN" }?.lastOrNull()?.uuId
            val couponCode = state.paymentScreenOfferState.appliedOfferCode
            val offerResponseCode = orderInfoData?.offerResponse?.offerData?.code
            val offerResponseCouponCategory =
                orderInfoData?.offerResponse?.offerData?.offerCategory
            // A freebie offer is detected only when the applied code matches the offer response
            // code ignoring case and its category is FREEBIE; for example applied "abc" against
            // offer "ABC" with category FREEBIE sends a null offer code.
            val isAppliedOfferFreeBie =
                if (!offerResponseCode.isNullOrBlank() && couponCode?.equals(
                        offerResponseCode,
                        ignoreCase = true
                    ) == true
                ) {
                    offerResponseCouponCategory == "FREEBIE"
                } else {
                    false
                }
            val appliedOfferCode = if (isAppliedOfferFreeBie) null else couponCode
            val offerSelectionMode = state.paymentScreenOfferState.offerSelectionMode
            val itemInfos = orderInfoData?.itemInfo
            // first() throws on an empty item list; the catch below then forwards the unchanged
            // action.
            val firstItemInfo = itemInfos?.first()
            val booking = CreatePaymentRequest(
                orderId = firstItemInfo?.uuId,
                onwardTripId = firstItemInfo?.uuId,
                returnTripId = uuId,
                offerCode = appliedOfferCode,
                offerSelectionMode = offerSelectionMode,
                isWalletUsed = state.orderInfoState.redBusWalletState?.isSelected == true,
                isPayAtBus = isSelectedPaymentInstrumentWallet,
                isAddOn = isAddOn,
                isAddOnOpted = isAddOnOpted,
                isInsuranceSelected = isInsuranceSelected,
                isTravelProtectionPlanSelected = isTravelProtectionPlanOpted,
                isCoverGeniusPlanSelected = isCoverGeniusPlanOpted,
                payData = payData,
                addonUuids = orderInfoData?.addonUuids
            )
            // Gson serializes the request, and the string is parsed again so the action can carry
            // an org.json JSONObject.
            val requestJsonString = gson.toJson(booking)
            val jsonObjectPayloadData = JSONObject(requestJsonString)

            // The copy keeps the original action's other fields and adds the two headers and the
            // payload.
            action.copy(
                extraHeaders = hashMapOf(
                    "ga_client_id" to googleAdvId,
                    "APIVersion" to "2",
                ),
                additionalData = jsonObjectPayloadData
            )
        } catch (e: Exception) {
            // Prints the stack trace and returns the original action, so the chain still receives
            // a request, just without payload or headers.
            e.printStackTrace()
            action
        }
        next(createPaymentCollectionSessionAction)
    }

    /**
     * Note that this flag is driven by a selected COUPON item, while isAddOnOpted below looks at
     * ASSURANCE_SERVICE.
     */
    private fun isAddOn(fareBreakUp: List<OrderInfoResponse.FareBreakUpResponse>?): Boolean {
        return fareBreakUp?.any { it.itemType == "COUPON" && it.isSelected }
            ?: false
    }

    private fun isAddOnOpted(fareBreakUp: List<OrderInfoResponse.FareBreakUpResponse>?): Boolean {
        return fareBreakUp?.any { it.itemType == "ASSURANCE_SERVICE" && it.isSelected }
            ?: false
    }

    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        // Only these two action types are changed; the RedPayState passed in is not used, since
        // both branches read screen state through state().
        when (action) {
            is RedPayNetworkAction.CreatePaymentCollectionSessionAction -> {
                handleCreatePaymentCollectionSessionAction(action, next)
            }

            is TransactionStepsAction.GetTransactionStepsAction -> {
                val state = state()
                // A journey that is not a Bus journey casts to null, which leads to the same
                // result as missing return booking info.
                val journey = state.input?.journey as? RedPaymentScreenState.Journey.Bus
                val isRoundTripReturnJourney = journey?.roundTripReturnBookingInfo
                // Type 1 when there is no return booking info, 2 when there is; for example a Bus
                // journey with return info set sends journeyType 2.
                val txnType = if(isRoundTripReturnJourney == null) 1 else 2
                next(action.copy(journeyType = txnType))
            }

            else -> {
                next(action)
            }
        }
    }
}
