/*
 * Checks with the server whether a ticket can be cancelled and reports the outcome back into the
 * action stream. A long-lived collector watches every dispatched action; a
 * CheckIfTicketIsCancellableAction's tin, email, uuid and mobile number become a request body.
 * Each request then runs in its own child coroutine. Each handled response becomes a
 * TicketCancellableStatusLoadedAction: on success it carries the server's flag with no error, and
 * on failure it carries false with an Exception, where known server error codes are turned into
 * specific CancelException types.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.common.cancellation.CancellationBreakupPolicyErrorResponse
import com.lorralin.core.entities.common.cancellation.CheckIfTicketCancellableRequestBody
import com.lorralin.core.entities.common.cancellation.CheckIfTicketIsCancellableResponse
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.CancelException
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.CheckIfTicketIsCancellableAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.TicketCancellableStatusLoadedAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class CheckIfTicketIsCancellableSideEffect(
    private val velreNiaRepository: VelreNiaRepository,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve,dispatchers) {

    init {
        // UNDISPATCHED runs the collector on the calling thread up to its first suspension, so
        // collection of actionStates begins inside init instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED){
            actionStates.collect { (action,_) ->
                if (action is CheckIfTicketIsCancellableAction) {
                    val checkIfTicketCancellableRequestBody = CheckIfTicketCancellableRequestBody(
                        action.tin, action.email, action.uuid, action.mobileNo
                    )
                    // A separate child launch keeps the collector free while the request is in
                    // flight, so several checks can run at once and their results are dispatched
                    // in completion order.
                    scope.launch {
                        val response = velreNiaRepository.checkIfTicketIsCancellable(checkIfTicketCancellableRequestBody)
                        if (response is NetworkResponse.Success) {
                            // A success body is treated as CheckIfTicketIsCancellableResponse, and
                            // its status is passed through unchanged.
                            val cancellableResponse = response.body as CheckIfTicketIsCancellableResponse
                            val status = cancellableResponse.status //boolean
                            // A null error tells the reducer that the status came from a
                            // successful call.
                            dispatch(TicketCancellableStatusLoadedAction(status,null))
                        }
                        else if (response is NetworkResponse.ServerError) {
                            // The error body may be absent; then both code and detailed message
                            // are null, and the message falls back to the generic "something
                            // wrong" string.
                            val errorResponse = response.body as CancellationBreakupPolicyErrorResponse?
                            val eCode = errorResponse?.code
                            val detailedMessage = errorResponse?.detailedMessage
                                ?: resourceRepository.getString(R.string.something_wrong)
                            // Map the server error code to a cancellation exception
                            val errorObj: Exception? = when(eCode?.toDouble()) {
                                // The code is converted to a Double before matching, so a code
                                // equal to 400.25 or 1000.08 selects the already-cancelled
                                // exception.
                                400.25,
                                1000.08 ->
                                    CancelException.TicketAlreadyCancelledException(detailedMessage)

                                400.49,
                                400.56 ->
                                    CancelException.TicketCancellationPolicyException(detailedMessage)

                                // The downtime exception carries two messages: the localized
                                // downtime text and the server's detailed message.
                                1000.07 ->
                                    CancelException.CancellationDownTimeException(
                                        resourceRepository.getString(R.string.rtc_downtime),
                                        detailedMessage
                                    )

                                else -> Exception(detailedMessage)
                            }
                            // Every branch of the when builds an exception, so a server error
                            // always dispatches false together with a non-null error.
                            dispatch(TicketCancellableStatusLoadedAction(false,errorObj))
                        }
                        else if (response is NetworkResponse.InternalError) {
                            // A throwable that is not an Exception (for example an Error) is
                            // wrapped, so the action always receives an Exception.
                            val error = response.throwable as? Exception ?: Exception(response.throwable)
                            dispatch(TicketCancellableStatusLoadedAction(false,error))
                        }
                        else if (response is NetworkResponse.NetworkError) {
                            // Network errors follow the same rule: reuse the value if it is an
                            // Exception, otherwise wrap it.
                            val error = response.error as? Exception ?: Exception(response.error)
                            dispatch(TicketCancellableStatusLoadedAction(false,error))
                        }
                    }

                }
            }
        }
    }
}
