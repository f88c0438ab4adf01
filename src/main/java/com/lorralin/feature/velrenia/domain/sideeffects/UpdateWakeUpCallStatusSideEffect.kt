/*
 * Listens to every action state from the store and, when the state carries a ticket detail, turns
 * a ChangeWakeUpCallStatusAction into wake-up call status updates sent through the repository. For
 * a connecting service, one request is launched for each entry in ticketsInfo, using that entry's
 * ticket and mobile numbers; otherwise a single request uses the main ticket. Each response
 * becomes either a loaded action holding the phone number and the requested flag, or an error
 * action. Requests run in separate coroutines, so with several tickets their results are
 * dispatched in the order they finish.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.velrenia.UpdateWakeUpCallStatusBody
import com.lorralin.core.entities.velrenia.WakeUpCallResponsePoko
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.entities.states.WakeUpItemData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class UpdateWakeUpCallStatusSideEffect(
    private val velreNiaRepository: VelreNiaRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the block at once in the constructor's thread up to its first
        // suspension, so collection starts before init returns instead of waiting for the
        // dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                val alwaysActionState = actionState as ActionState.Always<out Action, VelreNiaScreenState>

                // The ticket comes from the state delivered with the action, so actions arriving
                // while no ticket detail is loaded are ignored.
                val ticket = alwaysActionState.state.ticketDetailState?.ticket
                val action = alwaysActionState.action

                if (ticket != null) {
                    handleActions(action, ticket)
                }
            }
        }
    }

    private fun handleActions(action: Action, poko: TicketDetailPoko) = when (action) {

        is VelreNiaAction.ChangeWakeUpCallStatusAction -> {
            // The request body takes the flag as a number: enabled gives 1, disabled gives 0.
            val wakeUpCallStatus = if (action.isWakeUpCallEnabled) 1 else 0

            // Connecting services carry several tickets; each one is updated separately
            if (state().isConnectingService) {
                // The branch is chosen from the current reserve state, not the state captured with
                // the action; if ticketsInfo is null, no request is sent.
                poko.ticketsInfo?.forEach { _poko ->
                    scope.launch {
                        updateDroppingPointAlarm(
                            UpdateWakeUpCallStatusBody(wakeUpCallStatus, _poko.ticketNo),
                            _poko.mobileNo, action.isWakeUpCallEnabled
                        )
                    }
                }
            } else {
                // Launching keeps handleActions non-blocking, so the collector can take the next
                // action while the request is pending.
                scope.launch {
                    updateDroppingPointAlarm(
                        UpdateWakeUpCallStatusBody(wakeUpCallStatus, poko.ticketNo),
                        poko.mobileNo, action.isWakeUpCallEnabled
                    )
                }
            }
        }

        else -> {}
    }

    private suspend fun updateDroppingPointAlarm(
        requestBody: UpdateWakeUpCallStatusBody,
        mobileNo: String,
        isWakeUpCallEnabled: Boolean
    ) {
        val response = velreNiaRepository.updateDroppingPointAlarm(
            updateWakeUpCallStatusBody = requestBody
        )

        when (response) {
            is NetworkResponse.Success -> {
                // Only a body whose status is true counts as success; a false or null status falls
                // through to the error action.
                val wakeUpItemDataBody: WakeUpCallResponsePoko? = response.body as WakeUpCallResponsePoko

                if (wakeUpItemDataBody?.status == true) {
                    // The dispatched data holds the flag that was requested, not a value read back
                    // from the server.
                    dispatch(
                        VelreNiaAction.WakeUpItemDataLoadedAction(
                            WakeUpItemData(
                                phoneNumber = mobileNo,
                                isWakeUpCallEnabled = isWakeUpCallEnabled
                            )
                        )
                    )
                } else {
                    dispatch(
                        VelreNiaAction.ErrorGettingWakeUpItemDataAction(
                            Exception("Unable to update wakeup call status")
                        )
                    )
                }
            }

            is NetworkResponse.ServerError -> {
                // The server error body is used as a Throwable, and its message, which may be
                // null, is wrapped in a new Exception.
                val errorBody: Throwable? = response.body as Error?
                errorBody?.printStackTrace()

                dispatch(
                    VelreNiaAction.ErrorGettingWakeUpItemDataAction(Exception(errorBody?.localizedMessage))
                )
            }

            is NetworkResponse.InternalError -> {
                // The trace is printed locally, and the response's exception is forwarded to the
                // state.
                response.throwable.printStackTrace()

                dispatch(
                    VelreNiaAction.ErrorGettingWakeUpItemDataAction(
                        response.exception
                    )
                )
            }

            is NetworkResponse.NetworkError -> {
                // The network error is printed and then dispatched itself as the error cause.
                response.error.printStackTrace()

                dispatch(
                    VelreNiaAction.ErrorGettingWakeUpItemDataAction(
                        response.error
                    )
                )
            }
        }
    }
}
