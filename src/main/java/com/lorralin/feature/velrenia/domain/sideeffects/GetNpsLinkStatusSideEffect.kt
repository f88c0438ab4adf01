/*
 * Answers each GetNpsLinkStatus action by asking the repository, on the IO dispatcher, whether an
 * NPS link applies to the given UUID. A true result opens the NPS bottom sheet for that same UUID.
 * A false result and every failure response fall back to the in-app review action. A throwable
 * that escapes the request coroutine goes to an exception handler, which dispatches
 * ErrorGettingWakeUpItemDataAction instead.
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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GetNpsLinkStatusSideEffect(
    private val velreNiaRepository: VelreNiaRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {
    init {
        // Starting UNDISPATCHED means the collector is already running when the constructor
        // returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        when (action) {
            is VelreNiaAction.GetNpsLinkStatus -> {
                val uuid = action.UUID
                // Receives a failure thrown inside the launched block, for example from the
                // repository call. It logs the stack trace and wraps a throwable that is not an
                // Exception, so the error action carries an Exception.
                val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    dispatch(VelreNiaAction.ErrorGettingWakeUpItemDataAction(exception = throwable as? Exception ?: Exception(throwable)))
                }
                // Each matching action starts its own request, so repeated actions are neither
                // merged nor cancelled.
                scope.launch(dispatchers.IO + exceptionHandler) {
                    val response = velreNiaRepository.getNpsLinkStatus(uuid)
                    when (response) {
                        is NetworkResponse.Success -> {
                            if (response.body) {
                                dispatch(VelreNiaAction.OpenNpsBottomSheet(uuid))
                            } else {
                                dispatch(VelreNiaAction.OpenInAppReviewAction)
                            }
                        }

                        is NetworkResponse.NetworkError -> {
                            // Failure responses are not reported as errors; the user is sent to
                            // in-app review, the same as when the link status is false.
                            dispatch(VelreNiaAction.OpenInAppReviewAction)
                        }

                        is NetworkResponse.ServerError -> {
                            dispatch(VelreNiaAction.OpenInAppReviewAction)
                        }

                        is NetworkResponse.InternalError -> {
                            dispatch(VelreNiaAction.OpenInAppReviewAction)
                        }

                        else -> {}
                    }
                }
            }
            else -> Unit
        }
    }
}
