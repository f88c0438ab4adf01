/*
 * Responds to a request for the boarding-point feedback state by optionally checking the boarding
 * time, then fetching the state for the ticket on the IO dispatcher and dispatching the result.
 * The init block routes each action-and-state pair from the store to handleActions, which ignores
 * every other action. A success dispatches the loaded action with the negated status and may first
 * show a thank-you snackbar; any other response dispatches an error action.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.uiaction.ShowSnackBarAction
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class GetBpFeedbackStateSideEffect(
    val repository: VelreNiaRepository,
    val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider

) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {
    init {
        // Starting undispatched begins collection right away during construction, so actions
        // emitted just after creation are not missed.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    private fun handleActions(
        action: Action, state: VelreNiaScreenState,
    ) {
        when (action) {
            is VelreNiaAction.BpFeedbackAction.GetBpFeedbackStateAction -> {
                // With the feature flag off, the request is dropped and nothing is dispatched.
                if (MemCache.getFeatureConfig().isBpFeedbackEnabled) {
                    // The time window applies only to upcoming or in-journey trips; other statuses
                    // go straight to the fetch.
                    if ((action.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING) || (action.journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY)) {
                        val simpleDateFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                        // A missing or unparseable boarding time makes parse throw or return null,
                        // and handling stops without a fetch or a dispatch.
                        val time =
                            runCatching { simpleDateFormat.parse(action.ticket.bPDetails.dateTimeValue ?: "")?.time }.getOrNull()
                                ?: return
                        // Only fetch when the boarding time is within an hour of now
                        val diff = abs(time - System.currentTimeMillis())
                        // For example, a gap of 3,600,000 ms passes and 3,600,001 ms returns; a
                        // gap of 0 ms also returns.
                        if (diff < 1 || diff >= TimeUnit.HOURS.toMillis(1)+1) {
                            return
                        }
                    }
                    // Exceptions from the request are only printed, so a failure there dispatches
                    // neither the loaded nor the error action.
                    scope.launch(dispatchers.io + CoroutineExceptionHandler { _, exception -> exception.printStackTrace() } ) {
                        val response = repository.getBpFeedbackState(action.ticket.uuid)
                        if (response is NetworkResponse.Success) {
                            // The state is the snapshot captured with the action, not a value
                            // reread after the network call.
                            if (state.isBpFeedbackInProgress && response.body.status) {
                                dispatch(
                                    ShowSnackBarAction(
                                        message = resourceRepository.getString(R.string.thanks_for_helping_us_improve_redbus_for_everyone),
                                    )
                                )
                            }
                            // A true status is sent as false, so the loaded flag is the inverse of
                            // the response status.
                            dispatch(VelreNiaAction.BpFeedbackAction.BpFeedBackStateLoadedAction(!response.body.status))
                        } else {
                            dispatch(VelreNiaAction.BpFeedbackAction.ErrorGettingBpFeedBackStateAction(Exception()))
                        }
                    }
                }
            }

            else -> {
                //ignore
            }
        }
    }
}
