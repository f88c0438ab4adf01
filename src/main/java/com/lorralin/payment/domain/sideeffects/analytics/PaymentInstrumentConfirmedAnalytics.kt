/*
 * Reports a confirmed payment instrument through two channels. trackEvent and the analytics
 * handler receive the same property map. A separate trackAction call carries an experiment value.
 * The state comes in as a parameter rather than being read from effect.
 */
package com.lorralin.payment.domain.sideeffects.analytics

import com.lorralin.payment.entities.states.RedPaymentScreenState
import `in`.redbus.android.pokus.PokusDataStore
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.CoroutineScope

@Suppress("LongMethod", "NestedBlockDepth")
internal fun CoroutineScope.paymentInstrumentConfirmedAnalytics(
    state: RedPaymentScreenState,
    effect: PaymentAnalyticsSideEffect
) {
    // Every link in this chain must be non-null. Otherwise an IllegalStateException is thrown
    // before any event is sent.
    val paymentInstrumentData =
        state.redPayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.paymentInstrumentState?.paymentInstrumentData
            ?: throw IllegalStateException("Required value was null.")
    val properties = mapOf(
        "sectionId" to paymentInstrumentData.sectionId,
        "sectionName" to paymentInstrumentData.sectionName,
        "page" to "Payment",
        "uxEventType" to "OnClick",
        "instrumentId" to paymentInstrumentData.instrumentId,
        "instrumentName" to effect.getInstrumentName(paymentInstrumentData.instrumentName),
        "isPreferredInstrument" to paymentInstrumentData.isPreferredInstrument,
        "userType" to AuthUtils.getUserType(),
        "offerCode" to state.paymentScreenOfferState.appliedOfferCode,
    )

    effect.trackEvent("payment_instrument_confirmed", properties)

    // When the store has no value for this key, V0 is used, so trackAction never gets null.
    val pokusExpValue =
        PokusDataStore.getActualPokusExpValue("SEAT_PAYMENT_RDL_AB") ?: "V0"
    with(effect) {
        trackAction("paynow click", pokusExpValue)
        analyticsHandler.pushEvent("payment_instrument_confirmed", properties)
    }
}
