/*
 * Turns each GetCancelPolicyForTicketAction into a repository request for that item's cancel
 * policy, and reports the outcome back as dispatched actions. The init block subscribes to the
 * stream of actions paired with state. handleActions then starts one coroutine per matching
 * action, so overlapping requests run side by side. A success dispatches FreeBusChangeActionEvent
 * first and then CancelPolicyForTicketLoadedAction with the body. Each failure kind dispatches
 * CancelPolicyForTicketLoadedAction with a null body and an exception.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.json.JSONObject

class GetCancelPolicyForTicketSideEffect(
    private val velreNiaRepository: VelreNiaRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the collector on the constructing thread up to its first suspension,
        // so collection has already begun when the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        when (action) {
            is VelreNiaAction.GetCancelPolicyForTicketAction -> {
                // The state read below is the snapshot paired with this action, not a fresh read
                // taken after the request completes.
                scope.launch {
                    when (
                        val response =
                            velreNiaRepository.getCancelPolicyForTicket(action.itemUuid)
                    ) {
                        is NetworkResponse.Success -> {
                            // Null intent data and a false or null isFromMyTrips both give
                            // "Transacted"; only an explicit true gives "From MyBookings".
                            val source = if (state.velreNiaIntentData?.isFromMyTrips == true) {
                                "From MyBookings"
                            } else {
                                "Transacted"
                            }
                            // A missing reschedule makes the comparison null == 2, which is false,
                            // so the flag defaults to false.
                            val isFreeBusChange = (response.body).reschedule?.policyProgramType == 2
                            dispatch(VelreNiaAction.FreeBusChangeActionEvent(source, isFreeBusChange))
                            dispatch(
                                VelreNiaAction.CancelPolicyForTicketLoadedAction(
                                    response.body,
                                    exception = null
                                )
                            )
                        }

                        is NetworkResponse.NetworkError -> {
                            // A throwable that is not an Exception, such as an Error, becomes the
                            // cause of a new Exception, so the loaded action always carries an
                            // Exception.
                            dispatch(VelreNiaAction.CancelPolicyForTicketLoadedAction(null, response.error as? Exception ?: Exception(response.error)))
                        }

                        is NetworkResponse.ServerError -> {
                            // The error message is the body's "DetailedMessage" field, or null
                            // when that field cannot be read.
                            dispatch(
                                VelreNiaAction.CancelPolicyForTicketLoadedAction(
                                    null,
                                    Exception(runCatching { JSONObject(response.body?.toString()).getString("DetailedMessage") }.getOrNull())
                                )
                            )
                        }

                        is NetworkResponse.InternalError -> {
                            dispatch(VelreNiaAction.CancelPolicyForTicketLoadedAction(null, response.throwable as? Exception ?: Exception(response.throwable)))
                        }

                        else -> {}
                    }
                }
            }

            else -> {}
        }
    }
}
