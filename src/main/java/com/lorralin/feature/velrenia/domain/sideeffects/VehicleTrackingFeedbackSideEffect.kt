/*
 * Handles two live-tracking feedback actions from the side effect's stream of action-and-state
 * pairs and ignores all others. For a tags request it fetches every feedback tag, keeps those
 * whose rating equals the score mapped from the chosen index, and dispatches them as a map from
 * code to name. Any error response gives an empty map. For a submit request it builds a request
 * body from either the selected connecting ticket or the ticket detail state, sends it, and
 * dispatches a close action flagged with whether the call succeeded. Each network call runs in its
 * own coroutine, so collection moves on to later actions without waiting.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.livetracking.VehicleTrackingFeedbackTagsResponse
import com.lorralin.core.entities.livetracking.VehicleTrackingSubmitFeedbackRequestBody
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction.LiveTrackingFeedbackAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class VehicleTrackingFeedbackSideEffect(
    private val velreNiaRepository: VelreNiaRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatcherProvider: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatcherProvider) {

    init {
        // UNDISPATCHED runs the collector at once in the constructor's thread up to its first
        // suspension, instead of waiting to be scheduled.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                val action = actionState.action
                val stateValues = actionState.state

                when (action) {
                    is LiveTrackingFeedbackAction.GetLiveTrackingFeedbackTagsAction -> {
                        // The index is turned into a score only after the response arrives: 0
                        // gives "1", 1 gives "3", 2 gives "5", and anything else gives "-1".
                        val ratingValue = action.selectedIndex
                        // The handler only prints the stack trace. If the call throws, no loaded
                        // action is dispatched for this request.
                        scope.launch(
                            CoroutineExceptionHandler { _, thr ->
                                thr.printStackTrace()
                            }) {
                            val feedbackTagsResponse = velreNiaRepository.getLiveTrackingFeedbackTags()
                            when (feedbackTagsResponse) {
                                is NetworkResponse.Success -> {
                                    // Keyed by tagCode, so when two matching tags share a code,
                                    // the later tag's name replaces the earlier one.
                                    val tagsHashMap: HashMap<String, String> = hashMapOf<String, String>()
                                    val tagsResponse: VehicleTrackingFeedbackTagsResponse = feedbackTagsResponse.body
                                    val rating = when (ratingValue) {
                                        0 -> "1"
                                        1 -> "3"
                                        2 -> "5"
                                        else -> "-1"
                                    }
                                    // Example: with selectedIndex 1 the score is "3", and only
                                    // tags whose feedbackRating equals "3" are kept. With an
                                    // unknown index, only tags rated "-1" could match.
                                    tagsResponse.tags.forEach {
                                        if (it.feedbackRating == rating) {
                                            tagsHashMap[it.tagCode] = it.tagName
                                        }
                                    }
                                    dispatch(VelreNiaAction.LiveTrackingFeedbackAction.LiveTrackingFeedbackTagsLoadedAction(tagsHashMap))
                                }
                                is NetworkResponse.ServerError, is NetworkResponse.NetworkError, is NetworkResponse.InternalError -> {
                                    // Every error response still dispatches the loaded action,
                                    // with an empty map, so each request that returns a response
                                    // ends in exactly one loaded action.
                                    dispatch(VelreNiaAction.LiveTrackingFeedbackAction.LiveTrackingFeedbackTagsLoadedAction(
                                        hashMapOf()
                                    ))
                                }
                            }
                        }
                    }

                    is LiveTrackingFeedbackAction.SubmitLiveTrackingFeedbackAction -> {
                        // Without a ticket in the ticket detail state, nothing is sent and no
                        // close action is dispatched.
                        val stateTicket = stateValues.ticketDetailState?.ticket
                        stateTicket?.let { ticket ->
                            val tagsList = action.selectedTagCodes
                            val selectedRating = action.selectedIndex
                            val comment = action.comment

                            scope.launch(CoroutineExceptionHandler { _, thrown ->
                                thrown.printStackTrace()
                            }) {
                                // These values come from the state paired with this action and are
                                // not read again, so later state changes do not affect this
                                // submission.
                                val isConnectingService = stateValues.isConnectingService
                                // The selected connecting ticket is used only for a connecting
                                // service. If it is null, the body falls back to the ticket detail
                                // fields.
                                val connectingTicketInfo = if (isConnectingService) {
                                    stateValues.getSelectedTicketInfo()
                                } else null

                                val body: VehicleTrackingSubmitFeedbackRequestBody =
                                    if (isConnectingService && connectingTicketInfo != null) {
                                        // time is whole epoch seconds as a string; for example,
                                        // 12,345,678 ms becomes "12345". appVersion is an empty
                                        // string when no communicator instance is set. Both
                                        // ybOperatorId and operatorId take the same operatorId
                                        // value.
                                        VehicleTrackingSubmitFeedbackRequestBody(
                                            appVersion = AppCommunicatorHelper.coreCommunicatorInstance?.getAppVersion() ?: "",
                                            dateOfJourney = connectingTicketInfo.journeyDate,
                                            time = (System.currentTimeMillis() / 1000).toString(),
                                            serviceId = connectingTicketInfo.serviceId,
                                            operatorId = connectingTicketInfo.operatorId,
                                            ybOperatorId = connectingTicketInfo.operatorId,
                                            ticketId = connectingTicketInfo.ticketNo,
                                            serviceNumber = "",
                                            userMobilePhoneNumber = connectingTicketInfo.mobileNo,
                                            score = when (selectedRating) {
                                                // Same index-to-score mapping as the tags request,
                                                // so a submitted score matches the rating used to
                                                // filter tags.
                                                0 -> "1"
                                                1 -> "3"
                                                2 -> "5"
                                                else -> "-1"
                                            },
                                            tagCodes = tagsList,
                                            tagTexts = null,
                                            comment = comment
                                        )
                                    } else {
                                        // Same fields as the connecting branch, but taken from the
                                        // ticket detail state.
                                        VehicleTrackingSubmitFeedbackRequestBody(
                                            appVersion = AppCommunicatorHelper.coreCommunicatorInstance?.getAppVersion() ?: "",
                                            dateOfJourney = ticket.journeyDate,
                                            time = (System.currentTimeMillis() / 1000).toString(),
                                            serviceId = ticket.serviceId,
                                            operatorId = ticket.operatorId,
                                            ybOperatorId = ticket.operatorId,
                                            ticketId = ticket.ticketNo,
                                            serviceNumber = "",
                                            userMobilePhoneNumber = ticket.mobileNo,
                                            score = when (selectedRating) {
                                                0 -> "1"
                                                1 -> "3"
                                                2 -> "5"
                                                else -> "-1"
                                            },
                                            tagCodes = tagsList,
                                            tagTexts = null,
                                            comment = comment
                                        )
                                    }

                                val response = velreNiaRepository.submitLiveTrackingFeedback(body)

                                when (response) {
                                    is NetworkResponse.Success -> {
                                        // The close action is dispatched only after the call
                                        // returns, with the flag true on success.
                                        dispatch(VelreNiaAction.LiveTrackingFeedbackAction.CloseLiveTrackingFeedbackAction(
                                            isFeedbackSubmitted = true
                                        ))
                                    }
                                    is NetworkResponse.ServerError, is NetworkResponse.NetworkError, is NetworkResponse.InternalError -> {
                                        // Any error still closes, but with isFeedbackSubmitted
                                        // false, so the receiver can tell a failed submission from
                                        // a successful one.
                                        dispatch(VelreNiaAction.LiveTrackingFeedbackAction.CloseLiveTrackingFeedbackAction(
                                            isFeedbackSubmitted = false
                                        ))
                                    }
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

}
