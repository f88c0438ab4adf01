/*
 * Turns the checkout's selections into one MakePaymentRequest, with no network calls or shared
 * state. Most arguments map straight to a setter. Instrument-specific fields are then added by
 * type checks on genericPaymentData. The order of steps matters: the pay-at-bus branch runs after
 * the offline-gateway step, so it can blank the gateway that step set.
 */
package `in`.redbus.android.payment.paymentv3.common

import androidx.compose.runtime.internal.StabilityInferred
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentRequest
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData
import `in`.redbus.android.payment.common.SelectedPaymentItemData

@StabilityInferred(parameters = 0)
object MakePaymentBuilder {

    fun buildMakePaymentRequest(offerCode: String = "", isWalletSelected: Boolean, isInsuranceSelected: Boolean, isTppSelected: Boolean,
                                isCGSelected: Boolean, isAmbassadorBooking: Boolean=false, isOpenTicketBooking: Boolean=false,
                                isPreferredInstrumentSelected: Boolean=false, isSavedCardSelected: Boolean=false,
                                onwardItemUUID: String, returnItemUUID: String = "", offerSelectionMode: Int,
                                genericPaymentData: GenericPaymentData?, isAddOnOptIn: Boolean, removeAdditionalServices: Boolean= false,
                                isAsyncPayEnabled: Boolean = false, instrumentId: Int?=0, sectionId: Int?=0, cardId: Int?=0) : MakePaymentRequest {
        val makePaymentRequest = MakePaymentRequest()
        makePaymentRequest.setOfferCode(offerCode)
        makePaymentRequest.setWalletUsed(isWalletSelected)
        makePaymentRequest.setOnwardItemUUID(onwardItemUUID)
        makePaymentRequest.setReturnItemUUID(returnItemUUID)
        makePaymentRequest.setIsAmbassador(isAmbassadorBooking)
        makePaymentRequest.setInsuranceSelected(isInsuranceSelected)
        makePaymentRequest.setAddon(isOpenTicketBooking)
        // Both flags are sent as integers, with true as 1 and false as 0.
        makePaymentRequest.setPreferredInstrumentSelected(if (isPreferredInstrumentSelected) 1 else 0)
        makePaymentRequest.setSavedCardSelected(if (isSavedCardSelected) 1 else 0)
        makePaymentRequest.setAddOnOpted(isAddOnOptIn)
        // removeAdditionalServices drives the pay-at-bus flag here and also clears the offline
        // gateway further down.
        makePaymentRequest.setPayAtBus(removeAdditionalServices)
        makePaymentRequest.setTppSelected(isTppSelected)
        makePaymentRequest.setCGSelected(isCGSelected)
        makePaymentRequest.setAsyncPayEnabled(isAsyncPayEnabled)
        // The order id is always the onward item's UUID. A return item only appears in
        // returnItemUUID.
        makePaymentRequest.orderId = onwardItemUUID
        // A null id falls back to 0, so sectionId null gives setSId(0).
        makePaymentRequest.setSId((sectionId?:0).toInt())
        makePaymentRequest.setIId((instrumentId?:0).toInt())
        makePaymentRequest.setCId((cardId?:0).toInt())

        // With no instrument, pgId, gateway type and the instrument-specific fields are left
        // unset.
        if (null != genericPaymentData) {
            makePaymentRequest.pgId = genericPaymentData.instrumentId
            makePaymentRequest.setPgType(genericPaymentData.pgTypeId)
            if (genericPaymentData.isOffline) {
                makePaymentRequest.setOfflinePg(genericPaymentData.pgType)
            }
            if (genericPaymentData.isDBT) {
                makePaymentRequest.setDbtBankName(genericPaymentData.paymentInstrumentName)
            }
        }
        // This runs after the offline step, so pay-at-bus sets the offline gateway to an empty
        // string even for an offline instrument.
        if (removeAdditionalServices) {
            makePaymentRequest.setOfflinePg("")
        }
        // An is-check on null is false, so these branches need no separate null test.
        if (genericPaymentData is CardGenericPaymentData) {
            makePaymentRequest.setCardNo(genericPaymentData.cardNumber.replace("\\s+".toRegex(), ""))
        }
        // COD address lines are sent only for SelectedPaymentItemData instruments.
        if (genericPaymentData is SelectedPaymentItemData) {
            makePaymentRequest.setAddressLine1(genericPaymentData.codCompleteAddress)
            makePaymentRequest.setAddressLine2(genericPaymentData.codAddressDescryption)
        }
        makePaymentRequest.setOfferSelectionMode((offerSelectionMode))

        return makePaymentRequest
    }
}
