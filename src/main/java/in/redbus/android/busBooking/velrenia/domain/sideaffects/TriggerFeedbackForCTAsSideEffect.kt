/*
 * Handles three store actions for call and navigation feedback on the current ticket: fetching the
 * feedback question, checking whether a feedback prompt should show, and submitting the user's
 * answer. Each branch first reads VelreNiaScreenState and does nothing unless both
 * ticketDetailState and its ticket are present. Repository calls run in coroutines on the IO
 * dispatcher, and their results reach the store only through further dispatched actions.
 * Submission reads the question list and subtype from state, so it can only send answers for
 * questions a fetch has already stored there.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.CTAFeedbackStateResponse
import com.lorralin.core.entities.velrenia.QuesResponse
import com.lorralin.core.entities.velrenia.SubmitCTAsFeedbackRequestBody
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.SideEffectThreadService
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.domain.VelreNiaStore
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.util.DateUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class TriggerFeedbackForCTAsSideEffect (
    val journeyRepository: JourneyRepository, store: VelreNiaStore,
    threadExecutorService: SideEffectThreadService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {

    /**
     * Actions not matched by any branch fall through and are ignored.
     */
    override fun handle(action: Action) {
        when(action){
            is VelreNiaAction.GetQuestionForCTAFeedBackAction.GetCTAFeedBackQuestionAction -> {
                (state() as VelreNiaScreenState).ticketDetailState?.let { state ->
                    state.ticket?.let { ticket ->
                        launch(coroutineDispatcherProvider.io + (CoroutineExceptionHandler { context: CoroutineContext, throwable: Throwable -> throwable.printStackTrace() })) {
                            // The exception handler only prints the stack trace, so a thrown
                            // failure here dispatches nothing and leaves state unchanged.
                            val response = journeyRepository
                                .getQuestionForCTAFeedBack(ticket.uuid, 3,action.subType)

                            // Non-success responses are dropped silently; the response action
                            // takes a list, so the single body is wrapped in a one-element list.
                            if(response is NetworkResponse.Success){
                                dispatch(
                                    VelreNiaAction.GetQuestionForCTAFeedBackAction.GetCTAFeedBackQuestionResponseAction(
                                            listOf (response.body), action.subType
                                        )
                                )
                            }
                        }
                    }

                }
            }

            is VelreNiaAction.CTAFeedBackAction.CTAFeedBackStateAction ->{
                (state() as VelreNiaScreenState).ticketDetailState?.let { state ->
                    state.ticket?.let { ticket ->
                        launch(coroutineDispatcherProvider.io + (CoroutineExceptionHandler { context: CoroutineContext, throwable: Throwable -> throwable.printStackTrace() })) {
                            val response = journeyRepository.checkIfCTAFeedback(
                                uuid = ticket.uuid,
                                type = 3,
                                subType = action.subType
                            )
                            // Any non-success response dispatches nothing, so the prompt stays in
                            // whatever state it already had.
                            if(response is NetworkResponse.Success){
                                // The body is cast unchecked; a different body type throws
                                // ClassCastException inside the coroutine and is only printed by
                                // the handler. A false status dispatches nothing.
                                if((response.body as CTAFeedbackStateResponse).status) {
                                    // A subType of 1 selects the navigation prompt; every other
                                    // value selects the call prompt.
                                    if (action.subType == 1)
                                        dispatch(VelreNiaAction.CTAFeedBackAction.NavigationFeedBackLoadingAction(showNavigationFeedbackCta = true))
                                    else
                                        dispatch(VelreNiaAction.CTAFeedBackAction.CallFeedBackLoadingAction(showCallFeedbackCta = true))
                                }
                            }
                        }

                    }
                }
            }

            is VelreNiaAction.SubmitCTAFeedbackAction -> {
                (state() as VelreNiaScreenState).ticketDetailState?.let { state ->
                    state.ticket?.let { ticket ->
                        val questionnaire = action.pointDetail
                        // responseNo indexes each question's tagOptions, so it must be in range
                        // for every question, or indexing throws here, outside any coroutine
                        // handler.
                        val response = action.responseNo
                        val feedBackFlag = (state() as VelreNiaScreenState).questionForCTAFeedbackSubType
                        val questions = (state() as VelreNiaScreenState).questionForCTAFeedback
                        val list: ArrayList<QuesResponse> = arrayListOf()
                        questions?.let {
                            // Only the first stored entry is read, so it[0] requires a non-empty
                            // list; a null list or null question leaves the answer list empty.
                            it[0].question?.let { id ->
                                for (qId in id) {
                                    // Each question becomes one QuesResponse holding its id and
                                    // the single chosen option identifier; for example, responseNo
                                    // 1 picks the second option of every question.
                                    list.add(
                                        QuesResponse(
                                            qId.id, arrayListOf(qId.tagOptions[response].identifier)
                                        )
                                    )
                                }
                            }
                        }

                        // A single number is used with the country code; with several, the user's selection wins
                        var phoneNumber:String? = null
                        questionnaire.phoneNumbers?.let {
                            // An empty phoneNumbers list matches neither branch and leaves
                            // phoneNumber null.
                            if(it.isNotEmpty() && it.size==1) {
                                phoneNumber = AppUtils.defaultCountryPhoneCode+it[0].second
                            }
                            else if(it.size>1){
                                // With several numbers, the first one prefixed with the country
                                // code is used when no selection is stored.
                                phoneNumber = (state() as VelreNiaScreenState).selectedPhoneNumber ?: (AppUtils.defaultCountryPhoneCode+it[0].second)
                            }
                        }

                        // Any flag other than 2 sends null timestamp and phone; only flag 2
                        // includes both.
                        val ctaFeedbackRequest = if(feedBackFlag != 2)
                             SubmitCTAsFeedbackRequestBody(ticket.uuid,"3",feedBackFlag.toString(),list,null,null,questionnaire.tin?:"","Android")
                        else {
                            // Every "+" is removed, so "+1555" becomes "1555"; a null phoneNumber
                            // is sent as null.
                            phoneNumber?.let {
                                if(it.contains("+"))
                                phoneNumber = phoneNumber!!.replace("+","")
                            }
                            // The timestamp pattern places day before month, and it is taken when
                            // the request is built, not when it is sent.
                            SubmitCTAsFeedbackRequestBody(
                                ticket.uuid,
                                "3",
                                feedBackFlag.toString(),
                                list,
                                DateUtils.getCurrentDateTime("yyyy-dd-MM'T'HH:mm:ss"),
                                phoneNumber,questionnaire.tin?:"",
                                "Android"
                            )
                        }
                        // The prompt is hidden before the request is sent, whatever its outcome;
                        // flag 1 hides navigation, any other flag hides call.
                        if(feedBackFlag == 1)
                            dispatch(VelreNiaAction.CTAFeedBackAction.NavigationFeedBackLoadingAction(showNavigationFeedbackCta = false))
                        else
                            dispatch(VelreNiaAction.CTAFeedBackAction.CallFeedBackLoadingAction(showCallFeedbackCta = false))

                        // Unlike the other branches, failures here also dispatch an error action,
                        // wrapping non-Exception throwables so the action always receives an
                        // Exception.
                        launch(coroutineDispatcherProvider.io + (CoroutineExceptionHandler { _, throwable ->
                            throwable.printStackTrace()
                            val exp = if (throwable is Exception) {
                                throwable
                            } else {
                                Exception(throwable)
                            }
                            dispatch(VelreNiaAction.ErrorGettingWakeUpItemDataAction(exp))
                        })) {
                            // The submit result is not inspected; only a thrown failure reaches
                            // the handler.
                            journeyRepository.submitCTAFeedBackUserAction(ctaFeedbackRequest)
                        }
                    }
                }
            }

        }
    }
}
