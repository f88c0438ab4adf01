/*
 * Builds a soft-cancellation request from the screen state's sessionId and txnId, and hands it to
 * the given action callback each time this lambda is invoked.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationRequest
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState

/**
 * SoftCancelNoReasonAction - Lambda that triggers soft cancellation with the default reason code
 * Used by CancellationBottomSheet
 */
internal class SoftCancelNoReasonAction(
    private val onAction: (OndcAutoBookingFlowActions.getSoftCancellationDataAction) -> Unit,
    private val state: OndcAutoBookingFlowScreenState
) : () -> Unit {
    /**
     * Unlike SoftCancelAction, no cancellationState is passed, so the request keeps whatever
     * default OndcAutoCancellationRequest declares for that field.
     */
    override fun invoke() {
        onAction(
            OndcAutoBookingFlowActions.getSoftCancellationDataAction(
                OndcAutoCancellationRequest(
                    cancellationType = "SOFT_CANCEL",
                    name = "Ride Cancellation",
                    sessionId = state.sessionId,
                    txnId = state.txnId
                )
            )
        )
    }
}
