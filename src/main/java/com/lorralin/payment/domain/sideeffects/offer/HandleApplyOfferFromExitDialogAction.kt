/*
 * Handles an offer picked from the exit dialog: a toast when that code is already applied,
 * otherwise an apply request for untyped or CODE-type offers, and nothing for other types.
 */
package com.lorralin.payment.domain.sideeffects.offer

import com.caldroid.R
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentUiAction
import com.lorralin.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.payment.entities.states.RedPaymentScreenState

internal fun OfferSideEffect.handleApplyOfferFromExitDialogAction(
    action: OfferAction.ApplyOfferFromExitDialogAction,
    state: RedPaymentScreenState,
) {
    // Null or blank codes dispatch nothing.
    if (action.offerCode.isNullOrBlank()) return
    val appliedOffer =
        state.paymentScreenOfferState.appliedOfferUsageState?.offerCode == action.offerCode
    when {
        appliedOffer -> this.dispatch(
            PaymentUiAction.ShowToastAction(
                this.resourceRepository.getString(
                    R.string.offer_applied_already,
                    action.offerCode
                )
            )
        )

        // Any other offer type matches no branch; for example an unapplied code with type CODE
        // yields UpdateOfferAction.
        action.offerType == null || action.offerType == PaymentExitDialogUiState.OfferUiState.OfferType.CODE ->
            this.dispatch(
                OfferAction.UpdateOfferAction(
                    action.offerCode,
                    action.source,
                    action.sourceForAnalytics
                )
            )
    }
}
