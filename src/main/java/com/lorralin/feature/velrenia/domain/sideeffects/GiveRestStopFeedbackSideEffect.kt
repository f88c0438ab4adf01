/*
 * Turns each GiveRestStopFeedbackAction into a background lookup of whether the user has already
 * rated the chosen rest stop for the ticket currently shown, and reports the answer as an
 * UpdateRestStopFeedbackAction. The collector started in init reads the ticket uuid from the state
 * paired with the action. A second coroutine on the IO dispatcher then calls the repository. Every
 * outcome uses the same Triple shape of rest stop, rated flag and error. A success fills the first
 * two and leaves the error null, while server, network, internal and uncaught failures fill only
 * the error.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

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

class GiveRestStopFeedbackSideEffect(
    val velreNiaRepository: VelreNiaRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the launch body on the calling thread up to its first suspension, so
        // collection of actionStates has begun before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { vmAction ->
                val action = vmAction.action
                val state = vmAction.state
                if (action is VelreNiaAction.GiveRestStopFeedbackAction) {
                    // When there is no ticket detail state or no ticket, the action is dropped and
                    // no UpdateRestStopFeedbackAction follows.
                    state.ticketDetailState?.ticket?.let {
                        val uuid = it.uuid
                        val restStopId = action.restStop.restStopId
                        // Catches anything the repository call throws instead of returning a
                        // NetworkResponse, so that failure still ends in an error Triple rather
                        // than leaving the request unanswered.
                        val handler =
                            CoroutineExceptionHandler { _, exception ->
                                exception.printStackTrace()
                                // A Throwable that is not an Exception, such as an Error, is
                                // wrapped so the error slot always receives an Exception.
                                val exc = exception as? Exception ?: Exception(exception)
                                dispatch(
                                    VelreNiaAction.UpdateRestStopFeedbackAction(
                                        Triple(
                                            null,
                                            null,
                                            exc
                                        )
                                    )
                                )
                            }
                        // Each action starts its own request, so several quick actions can run at
                        // once and their updates arrive in completion order, not request order.
                        scope.launch(dispatchers.IO + handler) {
                            when (val response =
                                velreNiaRepository.getIfUserHasGivenFeedbackForARestStop(
                                    uuid,
                                    restStopId
                                )) {
                                is NetworkResponse.ServerError -> {
                                    // If the server sent no body, or a body without a message, the
                                    // fixed text "Something went wrong" is used.
                                    val errorMessage =
                                        response.body?.message ?: "Something went wrong"
                                    dispatch(
                                        VelreNiaAction.UpdateRestStopFeedbackAction(
                                            Triple(
                                                null,
                                                null,
                                                Exception(
                                                    errorMessage
                                                )
                                            )
                                        )
                                    )
                                }

                                is NetworkResponse.Success -> {
                                    // Only this branch carries the rest stop from the original
                                    // action, paired with the server's isRsRated flag, so a
                                    // non-null first element marks a successful lookup.
                                    dispatch(
                                        VelreNiaAction.UpdateRestStopFeedbackAction(
                                            Triple(
                                                action.restStop,
                                                response.body.isRsRated,
                                                null
                                            )
                                        )
                                    )
                                }

                                is NetworkResponse.NetworkError -> {
                                    response.error.printStackTrace()
                                    dispatch(
                                        VelreNiaAction.UpdateRestStopFeedbackAction(
                                            Triple(
                                                null,
                                                null,
                                                response.error
                                            )
                                        )
                                    )
                                }

                                is NetworkResponse.InternalError -> {
                                    response.throwable.printStackTrace()
                                    dispatch(
                                        VelreNiaAction.UpdateRestStopFeedbackAction(
                                            Triple(
                                                null,
                                                null,
                                                response.exception
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
