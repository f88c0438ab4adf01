/*
 * Watches the stream of actions paired with screen state and, when a trip review is requested by
 * uuid, fetches that review from the feedback repository on the IO dispatcher. On success the
 * review is wrapped in a card response and dispatched back as a loaded action. Server, network and
 * internal errors are only printed and dispatch nothing. The state paired with each action is
 * never read.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import com.lorralin.core.network.ugc.FeedbackRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GetRatedTripReviewDetailsSideEffect(
    private val feedbackRepository: FeedbackRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the coroutine on the current thread up to its first suspension, so
        // collection of actionStates starts inside init, before construction finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    private fun handleActions(action: Action, state: VelreNiaScreenState) {
        // Every action other than the review request is ignored.
        when (action) {
            is VelreNiaAction.TripRatingAction.GetTripReviewDetailsAction -> {
                val uuid = action.uuid
                // Each request gets its own coroutine and nothing is cancelled or deduplicated, so
                // two requests in a row can finish and dispatch in either order.
                scope.launch(dispatchers.IO + createExceptionHandler()) {
                    when (val response = feedbackRepository.getReviewDetails(uuid)) {
                        is NetworkResponse.Success -> {
                            val reviewDetails =
                                response.body
                            // Wrap the single review into a card response with all counters zeroed
                            val reviewCardResponse = UgcReviewCardResponse(
                                0,
                                arrayListOf(reviewDetails),
                                0,
                                0,
                                0
                            )
                            dispatch(VelreNiaAction.TripRatingAction.TripReviewDetailsLoadedAction(reviewCardResponse))
                        }

                        is NetworkResponse.ServerError -> {
                            // The error body may be null, in which case the printed message is
                            // null.
                            Exception(response.body?.localizedMessage).printStackTrace()
                        }

                        is NetworkResponse.NetworkError -> {
                            response.error.printStackTrace()
                        }

                        is NetworkResponse.InternalError -> {
                            response.throwable.printStackTrace()
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Builds a fresh handler for each request; it only prints the throwable.
     */
    private fun createExceptionHandler() =
        CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
}
