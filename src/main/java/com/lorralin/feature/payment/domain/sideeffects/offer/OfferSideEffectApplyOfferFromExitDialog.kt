/*
 * Handles applying an offer picked in the exit dialog. It reads the offer code from the action and
 * the applied offer from the screen state, then either shows a toast or dispatches an offer update
 * through the shared effect.
 */
package com.lorralin.feature.payment.domain.sideeffects.offer

import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentUiAction
import com.lorralin.feature.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

internal class OfferSideEffectApplyOfferFromExitDialog(
    private val action: OfferAction.ApplyOfferFromExitDialogAction,
    private val state: RedPaymentScreenState,
    private val effect: OfferSideEffect,
) {
    suspend fun run() {
        val offerCode = action.offerCode
        // Null or blank codes end the run with nothing dispatched.
        if (offerCode == null || offerCode.isBlank()) return
        val appliedOfferUsageState = state.paymentScreenOfferState.appliedOfferUsageState
        when {
            // If this code is already applied, a toast naming the code is shown instead of
            // applying it again.
            appliedOfferUsageState?.offerCode == action.offerCode -> effect.dispatch(
                PaymentUiAction.ShowToastAction(effect.resourceRepository.getString(R.string.offer_applied_already, offerCode)),
            )
            // Otherwise only a missing type or CODE triggers the update; any other type dispatches
            // nothing.
            action.offerType == null || action.offerType == PaymentExitDialogUiState.OfferUiState.OfferType.CODE -> effect.dispatch(
                OfferAction.UpdateOfferAction(offerCode, action.source, action.sourceForAnalytics),
            )
        }
    }
}
