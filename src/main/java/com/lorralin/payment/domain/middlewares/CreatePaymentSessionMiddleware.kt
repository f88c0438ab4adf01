/*
 * Builds the request body for creating a payment collection session from the current screen state,
 * sets the journey type on transaction-steps requests, and passes every other action through
 * unchanged. For the session action, it reads the selected instrument, fare breakup items, order
 * items, offer state and wallet selection, maps them into a CreatePaymentRequest, and converts
 * that request to a JSONObject through Gson. It then forwards a copy of the action with that body
 * and extra headers to next. The three private helpers share one pattern: they look for a selected
 * fare breakup item of a given itemType.
 */
package com.lorralin.payment.domain.middlewares

import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.payment.entities.reqres.CreatePaymentRequest
import com.lorralin.payment.entities.reqres.OrderInfoResponse
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentMiddleware
import com.lorralin.redpay.foundation.entities.actions.RedPayNetworkAction
import com.lorralin.redpay.foundation.entities.actions.TransactionStepsAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import org.json.JSONObject

/**
 * googleAdvId is sent as the ga_client_id header on every session request, and gson turns the
 * request object into JSON text.
 */
class CreatePaymentSessionMiddleware(private val googleAdvId: String,private val gson: Gson, stateReserve: StateReserve<RedPaymentScreenState>) :
    BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {

    override val TAG = "PAY_MW_CPS"
    override fun handle(
        action: Action,
        next: (action: Action) -> Unit,
        dispatch: (action: Action) -> Unit,
        getState: () -> RedPayState
    ) {
        when(action){
            is RedPayNetworkAction.CreatePaymentCollectionSessionAction -> {
                // Any exception while building the request is only printed, and next is never
                // called, so the action stops here. For example, an empty itemInfo list makes
                // first() throw NoSuchElementException.
                try{
                    val state = state()
                    val selectedInstrument =
                        state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
                    // This is true only when the selected instrument id is exactly 225. A null
                    // anywhere in the chain compares null to 225 and gives false.
                    var isAddOnOpted: Boolean = selectedInstrument?.paymentInstrumentState?.paymentInstrumentData?.instrumentId == 225
                    val fareBreakupItems = state.orderInfoState.orderInfoResponseState.data?.fareBreakUp
                    // Coupon selection is not gated by the add-on flag. A null fare breakup list
                    // gives null != null, which is false.
                    var isCouponSelected: Boolean = fareBreakupItems?.find {item->
                        item.itemType == "COUPON" && item.isSelected
                    } != null
                    // When the add-on is opted, assurance, insurance, cancellation protection and
                    // cover genius are all sent as false, whatever the fare items say.
                    var isAssuranceServiceSelected: Boolean = !isAddOnOpted && fareBreakupItems?.find {item->
                        item.itemType == "ASSURANCE_SERVICE" && item.isSelected
                    } != null
                    var isInsuranceSelected: Boolean = !isAddOnOpted && hasSelectedInsurance(fareBreakupItems)
                    var isCancellationProtectionSelected = !isAddOnOpted && hasSelectedCancellationProtection(fareBreakupItems)
                    var isCoverGeniusSelected = !isAddOnOpted && hasSelectedCoverGenius(fareBreakupItems)
                    val paymentInstruments =
                        state.redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse
                    val payData = paymentInstruments?.payData
                    // This takes the uuId of the last item with journeyType RETURN, or null if
                    // there is none.
                    val returnTripId = state.orderInfoState.orderInfoResponseState.data?.itemInfo?.findLast {item->
                        item.journeyType == "RETURN"
                    }?.uuId
                    // Both orderId and onWardTripId take the first item's uuId, so they are always
                    // equal. A null itemInfo gives null for both, but an empty list throws and is
                    // caught above.
                    val orderId  = state.orderInfoState.orderInfoResponseState.data?.itemInfo?.first()?.uuId

                    val onWardTripId = state.orderInfoState.orderInfoResponseState.data?.itemInfo?.first()?.uuId

                    val appliedOfferCode = state.paymentScreenOfferState.appliedOfferCode
                    val offerSelectionMode = state.paymentScreenOfferState.offerSelectionMode
                    // A missing wallet state counts as not used.
                    val isRedWalletUsed = state.orderInfoState.redBusWalletState?.isSelected ?: false
                    val createPaymentSessionObject = CreatePaymentRequest(
                        orderId = orderId,
                        onwardTripId = onWardTripId,
                        returnTripId = returnTripId,
                        offerCode = appliedOfferCode,
                        offerSelectionMode = offerSelectionMode,
                        isWalletUsed = isRedWalletUsed,
                        isAddOnOpted = isAddOnOpted,
                        isCouponSelected = isCouponSelected,
                        isAssuranceServiceSelected = isAssuranceServiceSelected,
                        isInsuranceSelected = isInsuranceSelected,
                        isTravelProtectionPlanSelected = isCancellationProtectionSelected,
                        isCoverGeniusPlanSelected = isCoverGeniusSelected,
                        payData = payData
                    )

                    // The request goes to a JSON string with Gson and is then parsed into
                    // org.json's JSONObject, which is the form passed as additionalData.
                    val jsonObject = gson.toJson(createPaymentSessionObject)
                    val JSONObject = JSONObject(jsonObject)
                    // The copy's extraHeaders becomes this new map, holding only ga_client_id and
                    // APIVersion "2".
                    next(action.copy(extraHeaders = hashMapOf("ga_client_id" to googleAdvId,"APIVersion" to "2"), additionalData = JSONObject))

                }catch (e:Exception){ e.printStackTrace() }

            }

            is TransactionStepsAction.GetTransactionStepsAction-> {
                // This holds the nullable return booking info, not a Boolean. No input, no
                // journey, a non-Bus journey or missing return info all yield null, which means
                // journeyType 1; anything else means 2.
                val isRoundTrip = state().input?.journey?.let {
                    (it as? RedPaymentScreenState.Journey.Bus)?.roundTripReturnBookingInfo
                }
                val journeyType = if (isRoundTrip == null) 1 else 2
                next(action.copy(journeyType = journeyType))
            }

            else -> {
                next(action)
            }
        }
    }

    /**
     * This filters by itemType and then takes the first selected entry. A null list or no match
     * returns false.
     */
    private fun hasSelectedCoverGenius(fareBreakupItems: List<OrderInfoResponse.FareBreakUpResponse>?):Boolean{
        return fareBreakupItems?.filter {fareBreakUpResponse->
            fareBreakUpResponse.itemType == "COVER_GENIUS"
        }?.firstOrNull { fareBreakUpResponse->
            fareBreakUpResponse.isSelected
        } != null
    }
    private fun hasSelectedInsurance(fareBreakupItems: List<OrderInfoResponse.FareBreakUpResponse>?):Boolean{
        return fareBreakupItems?.filter {fareBreakUpResponse->
            fareBreakUpResponse.itemType == "INSURANCE"
        }?.firstOrNull { fareBreakUpResponse->
            fareBreakUpResponse.isSelected
        } != null
    }

    private fun hasSelectedCancellationProtection(fareBreakupItems: List<OrderInfoResponse.FareBreakUpResponse>?):Boolean{
        return fareBreakupItems?.filter {fareBreakUpResponse->
            fareBreakUpResponse.itemType == "CANCELLATION_PROTECTION"
        }?.firstOrNull { fareBreakUpResponse->
            fareBreakUpResponse.isSelected
        } != null
    }

}
