/*
 * Handles the result returned from a screen started with request code 111 and turns the returned
 * Intent extras into ticket-update, refresh and pending-status actions. Each
 * OnActivityResultAction is paired with the state that existed when it was dispatched. That state
 * supplies the fallback ticket number and uuid when the result lacks new ones. When data is
 * present, an UpdateTicketIdAction is dispatched only if both a refund amount and a new ticket id
 * came back. A RefreshTicketDetailsAction and then a SetTicketCancellationStatusAction are
 * dispatched in every case. When the Intent is null, the cancellation is marked pending and the
 * current ticket is refreshed.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.app.Activity
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.RefreshTicketDetailsAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.SetTicketCancellationStatusAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.UpdateTicketIdAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class VelreNiaOnActivityResultActionListenerSideEffect(
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve,dispatchers){

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { (action, state) ->
                (action as? VelreNiaAction.OnActivityResultAction)?.run(fun VelreNiaAction.OnActivityResultAction.() {
                    // A different request code or a non-OK result dispatches nothing at all.
                    if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            val refundAmount = data.getStringExtra("refundAmount")
                            val ticketId: String?
                            val uuid: String?
                            val orderId: String?
                            val orderUuid: String?
                            val newTicketId: String?
                            val newOrderId: String?
                            var newUuid: String? = null
                            ticketId =
                                if (data.hasExtra("ticketId")) data.getStringExtra("ticketId") else null
                            uuid = if (data.hasExtra("uuid")) data.getStringExtra("uuid") else null
                            orderId =
                                if (data.hasExtra("orderId")) data.getStringExtra("orderId") else null
                            orderUuid =
                                if (data.hasExtra("orderUuid")) data.getStringExtra("orderUuid") else null
                            newTicketId =
                                if (data.hasExtra("newTicketId")) data.getStringExtra("newTicketId") else null
                            newOrderId =
                                if (data.hasExtra("newOrderId")) data.getStringExtra("newOrderId") else null
                            newUuid =
                                if (data.hasExtra("newUuid")) data.getStringExtra("newUuid") else null

                            // Missing boolean extras default to false.
                            val isRefundAmountAvailable =
                                data.getBooleanExtra("isRefundAmountAvailable", false)
                            val isQuickRefundUiEnabled =
                                data.getBooleanExtra("isQuickRefundUiEnabled", false)
                            // A missing refundMode extra yields -1, which is turned into null
                            // below.
                            val refundModeCode = data.getIntExtra("refundMode", -1)
                            val timeTakenForRefundCredit =
                                data.getStringExtra("timeTakenForRefundCredit")
                            val arn = data.getStringExtra("arn")

                            // The passenger map is read only when the key exists; otherwise it
                            // stays null.
                            val cancelledPassengers = if (data.hasExtra("cancelledPassengers")) {
                                data.getSerializableExtra("cancelledPassengers") as HashMap<String, String>
                            } else null

                            // Both values are required: a refund amount without a new ticket id
                            // skips the update, and the result is handled only as a refresh with
                            // pending status.
                            if (refundAmount != null && newTicketId != null) {
                                val refundMode =
                                    if (refundModeCode == -1)   // -1 means no refund mode was returned
                                        null
                                    else
                                        refundModeCode

                                dispatch(UpdateTicketIdAction(refundAmount, ticketId, uuid, orderId, orderUuid, newTicketId, newOrderId, cancelledPassengers, null, isRefundAmountAvailable, isQuickRefundUiEnabled, refundMode, timeTakenForRefundCredit, arn, newUuid))
                            }

                            // An absent or empty new ticket id falls back to the state's ticket
                            // number, so an empty "" newTicketId refreshes state.ticketNumber.
                            val ticketNumber = if (newTicketId.isNullOrEmpty())
                                state.ticketNumber else newTicketId
                            // newUuid is a var so that it can take the uuid from the screen's
                            // intent data when none was returned.
                            if (newUuid.isNullOrEmpty()) newUuid = state.velreNiaIntentData?.uuid
                            dispatch(RefreshTicketDetailsAction(ticketNumber, null, newUuid))

                            // The cancellation counts as pending exactly when no new ticket id
                            // came back.
                            val isPending = if (newTicketId.isNullOrEmpty()) {
                                true
                            } else {
                                false
                            }
                            dispatch(SetTicketCancellationStatusAction(isPending))
                        } else {
                            // With no result data, the cancellation is assumed pending, and the
                            // ticket is refreshed using the identifiers already held in state.
                            dispatch(SetTicketCancellationStatusAction(true))
                            dispatch(RefreshTicketDetailsAction(state.ticketNumber, null, state.velreNiaIntentData?.uuid))
                        }
                    }
                })
            }
        }
    }
}
