/*
 * When the loaded offers contain the currently applied code, re-tags its source from the response
 * display style; in every other case nothing is dispatched.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedPaymentScreenState

internal fun OfferSideEffect.handleOffersLoadedAction(
    action: OfferAction.OffersLoadedAction,
    state: RedPaymentScreenState,
) {
    // A null or empty offer map ends handling early.
    if (action.offerItems.isNullOrEmpty())
        return
    if (state.paymentScreenOfferState.appliedOfferCode != null && action.offerItems.containsKey(
            state.paymentScreenOfferState.appliedOfferCode
        )
    ) {
        // "RADIO" maps to PREFERRED and "SCREEN" to DYNAMIC; any other style gives null, so no
        // ChangeOfferSourceAction is sent.
        val sourceForAnalytics: PaymentScreenOfferState.OfferUsageState.Source? =
            when (action.paymentOfferResponse.displayStyle) {
                "RADIO" -> PaymentScreenOfferState.OfferUsageState.Source.PREFERRED
                "SCREEN" -> PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC
                else -> null
            }
        sourceForAnalytics?.let {
            dispatch(OfferAction.ChangeOfferSourceAction(it))
        }
    }
}
