/*
 * Loads the vehicle-tracking feedback tags when asked and turns the result into actions. It
 * collects the shared action stream and reacts only to the request for feedback tags. On success
 * it builds the tag items and the three emoji questions and dispatches them together; every
 * response failure, and any exception thrown while loading, becomes an error-loading action.
 * Collection starts in init, so it is running as soon as the side effect is built.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.entities.livetracking.VehicleTrackingFeedbackTagsResponse
import com.lorralin.core.network.vehicleTracking.repository.LocationRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.L
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingFeedbackScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState.EmojiFeedbackType
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.random.Random

class GetVehicleTrackingFeedbackTagsSideEffect(
    private val locationRepository: LocationRepository,
    private val resourceRepository: AndroidResourceRepository?,
    stateReserve: StateReserve<VehicleTrackingScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VehicleTrackingScreenState>(
    stateReserve,
    dispatchers
) {

    init {
        // UNDISPATCHED runs this coroutine on the constructing thread up to its first suspension
        // before init returns, so collection of actionStates has already begun when construction
        // finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action)
            }
        }
    }

    /**
     * Builds a new map on each call with one question per emoji type. When resourceRepository is
     * null, all three values are null.
     */
    private fun getQuestions(): Map<EmojiFeedbackType, String?> {
        return mapOf<EmojiFeedbackType, String?>(
            EmojiFeedbackType.BAD to resourceRepository?.getString(R.string.feedback_question_bad_lt),
            EmojiFeedbackType.OKAY to resourceRepository?.getString(R.string.feedback_question_okay_lt),
            EmojiFeedbackType.GOOD to resourceRepository?.getString(R.string.feedback_question_good_lt)
        )

    }

    /**
     * Turns API tags into unselected item states, keyed by each item's id. The result is a mutable
     * copy of the map, so the receiver can change it.
     */
    private fun getVehicleTrackingFeedbackItemStates(list: List<VehicleTrackingFeedbackTagsResponse.Tag>): MutableMap<String, VehicleTrackingFeedbackItemState> {
        return list.map { it ->
            VehicleTrackingFeedbackItemState(
                // The id is the string form of a freshly seeded Random instance
                id = Random(System.currentTimeMillis()).toString(),
                emojiFeedback = when (it.feedbackRating.toInt()) {
                    // Ratings fall into three buckets: 1–2 become BAD, 3–4 become OKAY and 5
                    // becomes GOOD. For example, a tag rated 4 becomes an OKAY item.
                    1, 2 -> EmojiFeedbackType.BAD
                    3, 4 -> EmojiFeedbackType.OKAY
                    5 -> EmojiFeedbackType.GOOD
                    else -> TODO()
                },
                text = it.tagName,
                code = it.tagCode,
                selected = false
            )
        }.associateBy(keySelector = { it.id }).toMutableMap()
    }

    /**
     * Only the request for feedback tags is handled here, and every other action is ignored. Each
     * request launches its own load, with no check for one already running.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is VehicleTrackingFeedbackScreenAction.GetVehicleTrackingFeedbackTagsAction -> {
                // This catches any uncaught exception in the launched load, such as one thrown by
                // the repository call. It prints the stack trace and wraps the throwable in an
                // Exception, so the outcome matches a failed response.
                val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    dispatch(
                        VehicleTrackingFeedbackScreenAction.ErrorLoadingFeedbackTagsAction(
                            Exception(
                                throwable
                            )
                        )
                    )
                }
                scope.launch(exceptionHandler) {
                    when (val response = locationRepository.getVehicleTrackingFeedbackTags()) {
                        is NetworkResponse.Success -> {
                            val feedbackItemStates =
                                getVehicleTrackingFeedbackItemStates(response.body.tags)
                            // Each entry is logged one at a time under a fixed tag, in the map's
                            // iteration order.
                            feedbackItemStates.forEach { entry ->
                                L.d("TAG_API_RESPONSE", entry.toString())
                            }
                            // The questions go through orEmpty, so a null question, such as when
                            // no resource repository is present, reaches the action as a non-null
                            // string.
                            dispatch(
                                VehicleTrackingFeedbackScreenAction.FeedbackTagsLoadedAction(
                                    feedbackItemStates,
                                    getQuestions().mapValues { it.value.orEmpty() }
                                )
                            )
                        }

                        is NetworkResponse.ServerError -> {
                            dispatch(
                                VehicleTrackingFeedbackScreenAction.ErrorLoadingFeedbackTagsAction(
                                    Exception(
                                        response.body as Throwable
                                    )
                                )
                            )
                        }

                        is NetworkResponse.NetworkError -> {
                            // The error from a network failure is passed through as it is, with no
                            // wrapping.
                            dispatch(
                                VehicleTrackingFeedbackScreenAction.ErrorLoadingFeedbackTagsAction(
                                    response.error
                                )
                            )
                        }

                        is NetworkResponse.InternalError -> {
                            // The exception from an internal failure is likewise forwarded
                            // unchanged.
                            dispatch(
                                VehicleTrackingFeedbackScreenAction.ErrorLoadingFeedbackTagsAction(
                                    response.exception
                                )
                            )
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
