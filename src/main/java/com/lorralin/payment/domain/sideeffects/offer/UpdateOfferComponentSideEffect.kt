/*
 * Extension on OfferSideEffect that rebuilds the offer section's component state from the current
 * screen state and dispatches it as an action, so whoever handles that action receives a freshly
 * computed component.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.lorralin.payment.domain.processor.OfferSectionComponentProcessor
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import `in`.redbus.android.util.AuthUtils

internal suspend fun OfferSideEffect.updateOfferComponent(state: RedPaymentScreenState) {
    val paymentScreenOfferState = state.paymentScreenOfferState
    // Sign-in status is read from AuthUtils at call time, not from the screen state, so the result
    // reflects the session as of this call.
    val offerComponentState = OfferSectionComponentProcessor.getOfferComponentState(
        paymentScreenOfferState = paymentScreenOfferState,
        resourceRepository = resourceRepository,
        isUserSignedIn = AuthUtils.isUserSignedIn(),
        bookingDataStore = bookingDataStore,
        isBestPrice = state.isBestPrice
    )
    dispatch(OfferAction.UpdateOfferComponentStateAction(offerComponentState))
}
