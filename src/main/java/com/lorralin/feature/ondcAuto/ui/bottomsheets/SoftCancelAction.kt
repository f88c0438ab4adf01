package com.lorralin.feature.ondcAuto.ui.bottomsheets

import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationRequest
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState

/**
 * SoftCancelAction - Lambda that triggers soft cancellation with the user-cancelled reason code
 * Used by CancellationBottomSheet
 */
internal class SoftCancelAction(
    private val onAction: (OndcAutoBookingFlowActions.getSoftCancellationDataAction) -> Unit,
    private val state: OndcAutoBookingFlowScreenState
) : () -> Unit {
    override fun invoke() {
        // sessionId and txnId are taken from the state. The reason code marks this as
        // a user-cancelled search, unlike SoftCancelNoReasonAction.
        onAction(
            OndcAutoBookingFlowActions.getSoftCancellationDataAction(
                OndcAutoCancellationRequest(
                    cancellationType = "SOFT_CANCEL",
                    name = "Ride Cancellation",
                    cancellationState = "SEARCH_CANCELLED_BY_USER",
                    sessionId = state.sessionId,
                    txnId = state.txnId

                )
            )
        )
    }
}
