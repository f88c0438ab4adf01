/*
 * Swallows back presses while certain payment sections are busy and forwards all other back
 * presses and actions to next. A back press is dropped when API polling is in progress and the
 * section id is 76 or 311. It is also dropped when the web state is in progress and the section id
 * is 48, 65, 11 or 69.
 */
package com.lorralin.feature.payment.domain.middlewares

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentMiddleware
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

class PaymentBackPressMiddleware(stateReserve: StateReserve<RedPaymentScreenState>) :
    BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {

    override val TAG: String = "PAY_MW_BP"

    private fun handleOnBackPressedAction(
        action: RedPayNavigateAction.BackAction.OnBackPressedAction,
        next: (Action) -> Unit,
        getState: () -> RedPayState
    ) = getState().run {
        val sectionId =
            paymentCollectionInProgressState?.paymentInstrumentState?.paymentInstrumentData?.sectionId
        // Comparing with == true makes a missing progress state count as not polling.
        val pollingViaAPiInProgress =
            paymentCollectionInProgressState?.isPaymentCollectionViaApiPollingInProgress == true

        // A null sectionId never equals these numbers, so both guards fail and the back press is
        // forwarded.
        if (pollingViaAPiInProgress && ((76 == sectionId) || (311 == sectionId))) {
            // Do not navigate back while the API polling is in progress for these sections
        } else if ((paymentCollectionInProgressState?.webState?.isInProgress == true) &&
            ((sectionId == 48 || sectionId == 65
                || sectionId == 11 || sectionId == 69))){
            // Do not navigate back for these sections while web payment is in progress
        } else {
            // For example, section 48 with polling in progress but no web state in progress fails
            // both checks and lands here.
            next(action)
        }
    }

    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        when (action) {
            is RedPayNavigateAction.BackAction.OnBackPressedAction ->
                handleOnBackPressedAction(action, next, getState)
            else -> next(action)
        }
    }
}
