/*
 * Turns a submit-feedback action on the vehicle tracking screen into a queued background upload.
 * The side effect listens to the action stream, reads the current screen state, and builds a
 * request body from the ticket, the chosen emoji and the selected tags. It serializes that body
 * with Gson and hands the JSON to WorkManager, which runs SubmitVehicleTrackingFeedbackWorker once
 * a network connection exists. It then dispatches actions that swap the open feedback sheets for
 * the completed one.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.gson.Gson
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.livetracking.VehicleTrackingSubmitFeedbackRequestBody
import com.lorralin.core.utils.L
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingFeedbackScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import com.lorralin.feature.vehicletracking.worker.SubmitVehicleTrackingFeedbackWorker

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SubmitVehicleTrackingFeedbackSideEffect(
    private val context: Context?,
    private val gson: Gson,
    stateReserve: StateReserve<VehicleTrackingScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VehicleTrackingScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the collector on the calling thread up to its first suspension, so
        // collection is already set up when construction finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                when (val action = it.action) {
                    is VehicleTrackingFeedbackScreenAction.SubmitFeedbackAction -> {
                        val submitText = action.feedbackText
                        // Each submit gets its own child coroutine, so awaiting state does not
                        // stall the collector. Two quick submits produce two separate requests.
                        scope.launch {
                            awaitState().let { state ->
                                val ticketValue = state.ticketValue
                                val selectedEmojiFeedback = state.feedbackState.selectedEmojiFeedback
                                val feedbackTags =
                                    state.feedbackState.filteredFeedbackTags

                                // These throw IllegalArgumentException inside the child coroutine
                                // when there is no ticket or no emoji. In that case nothing is
                                // enqueued and no sheet action is dispatched.
                                requireNotNull(ticketValue)
                                requireNotNull(selectedEmojiFeedback)
                                // Maps the emoji onto a 1/3/5 score. For example, OKAY is sent as
                                // score "3".
                                val emojiFeedbackCode = when (selectedEmojiFeedback) {
                                    VehicleTrackingFeedbackScreenState.EmojiFeedbackType.BAD -> 1
                                    VehicleTrackingFeedbackScreenState.EmojiFeedbackType.OKAY -> 3
                                    VehicleTrackingFeedbackScreenState.EmojiFeedbackType.GOOD -> 5
                                }


                                // Both strings filter the same list in the same order, so
                                // positions line up: selected tags with codes A and B give "A,B".
                                // A null tag list gives null for both, and no selected tags gives
                                // empty strings.
                                val feedbackCodes = feedbackTags?.filter { it.selected }?.joinToString(",") { it.code }
                                val feedbackText = feedbackTags?.filter { it.selected }?.joinToString(",") { it.text }

                                // A missing app version or phone number is sent as an empty
                                // string. The time is in Unix seconds, so 1700000000123 ms becomes
                                // "1700000000".
                                val requestBody = VehicleTrackingSubmitFeedbackRequestBody(
                                    appVersion = AppCommunicatorHelper.coreCommunicatorInstance?.getAppVersion() ?: "",
                                    dateOfJourney = ticketValue.dateOfJourney,
                                    tagCodes = feedbackCodes,
                                    tagTexts = feedbackText,
                                    score = emojiFeedbackCode.toString(),
                                    ticketId = ticketValue.ticketId,
                                    serviceNumber = "",
                                    operatorId = ticketValue.operatorId,
                                    serviceId = ticketValue.serviceId,
                                    comment = submitText,
                                    userMobilePhoneNumber = ticketValue.userMobileNumber ?: "",
                                    ybOperatorId = ticketValue.operatorId,
                                    time = (System.currentTimeMillis() / 1000).toString()
                                )
                                val requestBodyString = gson.toJson(requestBody)
                                L.d("Request_Body", requestBodyString)
                                // Without a context nothing is queued, but the sheet actions below
                                // are still dispatched.
                                context?.let { enqueueWork(requestBodyString, it) }

                                // Closes the share and emoji sheets before opening the completed
                                // sheet.
                                dispatch(VehicleTrackingScreenAction.OpenShareFeedbackBottomSheet(false))
                                dispatch(VehicleTrackingScreenAction.OpenEmojiFeedbackBottomSheet(false))
                                dispatch(VehicleTrackingScreenAction.OpenCompletedFeedbackBottomSheet(true))
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The JSON travels as the "body" string in the work input. The CONNECTED constraint holds
         * the work until a network is available. Each call enqueues a new, unnamed request, so
         * repeated calls are never merged.
         */
        fun enqueueWork(vehicleTrackingSubmitFeedbackRequestBody: String, context: Context) {
            val dataBuilder = Data.Builder()
            dataBuilder.putString("body", vehicleTrackingSubmitFeedbackRequestBody)
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val provisionBookingWorkRequest =
                OneTimeWorkRequest.Builder(SubmitVehicleTrackingFeedbackWorker::class.java)
                    .setInputData(dataBuilder.build()).setConstraints(constraints).build()
            WorkManager.getInstance(context).enqueue(provisionBookingWorkRequest)
        }
    }
}
