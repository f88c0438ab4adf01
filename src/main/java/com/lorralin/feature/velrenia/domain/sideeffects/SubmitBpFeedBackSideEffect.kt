/*
 * Loads CTA feedback questions for the current ticket and submits the user's chosen answer,
 * reacting to actions paired with the screen state. The init block collects every action and state
 * pair and routes it through handleActions. A load action fetches content of type 3 and, only on a
 * successful response whose status is true, dispatches a loaded action carrying the questions and
 * subtype. A submit action later reads that content back, builds a request from the first question
 * and the selected option, and sends it through the repository.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.velrenia.CTAQuestionStateResponse
import com.lorralin.core.entities.velrenia.QuesResponse
import com.lorralin.core.entities.velrenia.SubmitCTAsFeedbackRequestBody
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.network.velrenia.repository.VelreNiaRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SubmitBpFeedBackSideEffect(
    private val repository: VelreNiaRepository,
    stateReserve: StateReserve<VelreNiaScreenState>, dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {


    init {
        // UNDISPATCHED starts collecting at once, before init returns, rather than waiting for the
        // dispatcher to schedule the coroutine.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each action is handled in turn inside this one coroutine, so a slow fetch or submit
            // delays the handling of the actions after it.
            actionStates
                .collect { actionState ->
                    handleActions(actionState.action, actionState.state)
                }
        }
    }

    private suspend fun handleActions(
        action: Action,
        state: VelreNiaScreenState
    ) {
        // Only these two actions are handled, and every other action is ignored.
        when (action) {
            is VelreNiaAction.TriggerCTAFeedbackAction.LoadCTAFeedBackAction -> {
                val ctaSubType = action.subType
                // A missing ticket or uuid is sent as an empty string.
                executeGetCTAFeedbackStatus(
                    uuid = state.ticketDetailState?.ticket?.uuid.orEmpty(),
                    subType = ctaSubType
                )
            }

            is VelreNiaAction.BpDpFeedbackAction -> {
                executeSubmitCTAFeedBack(
                    responseNo = action.responseNo,
                    content = action.feedbackQuestions,
                    ticket = state.ticketDetailState?.ticket
                )
            }

            else -> {}
        }
    }

    private suspend fun executeGetCTAFeedbackStatus(uuid: String, subType: Int) {
        // Error responses fall into the else branch and dispatch nothing.
        when (val result = repository.getCTAFeedbackContent(
            uuid = uuid,
            type = "3".toInt(),
            subType = subType
        )
        ) {
            is NetworkResponse.Success<CTAQuestionStateResponse> -> {
                val resp = result.body
                // When status is false, nothing is dispatched. The subtype is stored with the
                // questions so that the later submit knows which CTA it answers.
                if (resp.status) {
                    dispatch(
                        VelreNiaAction.TriggerCTAFeedbackAction.CTAFeedBackLoadedAction(
                            VelreNiaScreenState.CTAFeedbackContent(
                                questions = resp.question, ctaSubtype = subType,
                            )
                        )
                    )
                }
            }

            else -> {}
        }
    }

    private suspend fun executeSubmitCTAFeedBack(
        responseNo: Int,
        content: VelreNiaScreenState.CTAFeedbackContent?,
        ticket: TicketDetailPoko?
    ) {
        // Only the first question is answered, and first() throws if the question list is empty.
        // Null content or questions give null, which becomes an empty list below.
        val ques = content?.questions?.first()?.let { question ->
            ArrayList<QuesResponse>().apply {
                add(
                    QuesResponse(
                        id = question.id,
                        tagResp = ArrayList<String>().apply {
                            // responseNo indexes tagOptions directly, so it must be between 0 and
                            // size minus 1. For example, responseNo 1 sends the identifier of the
                            // second option.
                            add(question.tagOptions[responseNo].identifier)
                        }
                    )
                )
            }
        }

        // The call time and phone number are set only for subtype 2, and the phone number comes
        // from the current state via state(), not from the snapshot that handleActions received.
        // Null content makes subType the string "null".
        val submitCTAsFeedback = SubmitCTAsFeedbackRequestBody(
            txnId = ticket?.uuid.orEmpty(),
            type = "3",
            subType = content?.ctaSubtype.toString(),
            quesResponse = ques ?: arrayListOf(),
            opCalledOn = if (content?.ctaSubtype == 2) DateUtils.getCurrentDateTime("yyyy-dd-MM'T'HH:mm:ss") else null,
            opPhoneNo = if (content?.ctaSubtype == 2) AppUtils.getDefaultCountryPhoneCode() + state().selectedPhoneNo else null,
            channel = "Android",
            tin = ticket?.ticketNo.orEmpty()
        )
        repository.submitBpFeedBackUserAction(submitCTAFeedbackRequestBody = submitCTAsFeedback)
    }
}
