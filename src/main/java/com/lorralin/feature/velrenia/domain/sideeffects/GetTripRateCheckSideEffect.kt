/*
 * Listens to this screen's action stream and, for each trip-rate check request, asks the feedback
 * repository whether that trip was already rated. Each check runs in its own coroutine on the IO
 * dispatcher, so a slow request never holds up the collector and several checks can overlap. A
 * successful reply is turned into two actions, dispatched in order: trip details for rating
 * eligibility first, then the rated/dismissed state change. Every failure branch only prints a
 * stack trace and dispatches nothing, so the state is left as it was.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.network.ugc.FeedbackRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GetTripRateCheckSideEffect(
    private val feedbackRepository: FeedbackRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {

    init {
        // Starting undispatched runs the collector on the current thread right away, up to its
        // first suspension, instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { always ->
                val action = always.action
                // Every other action type falls through untouched.
                if (action is VelreNiaAction.TripRatingAction.GetTripRateCheckAction) {
                    val uuid = action.uuid

                    // Uncaught failures of the request coroutine end up here and are only printed.
                    val throwable = CoroutineExceptionHandler { _, ex ->
                        ex.printStackTrace()
                    }
                    // Launched per action, not awaited, so collection continues while the request
                    // is pending.
                    scope.launch(this@GetTripRateCheckSideEffect.dispatchers.IO + throwable) {
                        when (val response = feedbackRepository.isTripRated(uuid)) {
                            is NetworkResponse.Success -> {
                                val tripRateCheckModel = response.body
                                // Both parts must hold: isIsRated true with rating 0 gives false,
                                // while isIsRated true with rating 4 gives true.
                                val isTripRated =
                                    tripRateCheckModel.isIsRated && tripRateCheckModel.rating > 0
                                // Only considered dismissed when the trip is not rated and no message is present
                                val tripRateDismissed =
                                    !isTripRated && tripRateCheckModel.messageShort.isNullOrEmpty() && tripRateCheckModel.messageDetail.isNullOrEmpty()

                                // run lets the model's fields be read unqualified when building
                                // the action.
                                tripRateCheckModel.run {
                                    dispatch(
                                        VelreNiaAction.TripRatingAction.UserEligibleToRate(
                                            src = sourceLocation,
                                            dest = destinationLocation,
                                            doj = dojDate.toString(),
                                            operator = serviceProviderName,
                                            ratingCount = rating
                                        )
                                    )
                                }

                                // Carries the same rating value as the eligibility action above.
                                dispatch(
                                    VelreNiaAction.TripRatingAction.TripRateCheckStateChangeAction(
                                        isRated = isTripRated,
                                        isUserEligibleToRate = tripRateDismissed,
                                        ratingCount = tripRateCheckModel.rating
                                    )
                                )
                            }

                            is NetworkResponse.ServerError -> {
                                val err = response.body
                                // The error body may be null, so the printed exception can carry a
                                // null message.
                                Exception(err?.localizedMessage).printStackTrace()

                            }

                            is NetworkResponse.NetworkError -> {
                                val err = response.error
                                // Network failures are printed and no action is dispatched.
                                err.printStackTrace()
                            }

                            is NetworkResponse.InternalError -> {
                                val err = response.throwable
                                err.printStackTrace()
                            }
                        }
                    }

                }
            }
        }
    }
}
