/*
 * Sends a boarding-point feedback answer to the server when a `VelreNiaAction.BpDpFeedbackAction`
 * reaches this side effect, and ignores every other action. The handler reads the current screen
 * state and builds a string map from the action's fields. It then launches an IO coroutine that
 * passes the map to `JourneyRepository`. A successful response clears a stored preference value. A
 * thrown error is turned into an error action sent back to the store, while non-success responses
 * are dropped.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.util.SharedPreferenceManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SubmitBpFeedBackSideEffect(
    private val journeyRepository: JourneyRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {
    override fun handle(action: Action) {

        when(action){
            is VelreNiaAction.BpDpFeedbackAction ->{
                // The cast throws if the store holds another state type. Both early returns mean
                // no request is made unless ticket detail state and its ticket are present.
                val ticketDetailState = (state() as VelreNiaScreenState).ticketDetailState ?: return
                ticketDetailState.ticket ?: return

                val name = action.name
                val uuid = action.uuid
                val questionType = action.questionType
                val answerText = action.answerText


                // A null `name` is sent as an empty string, but uuid, question type and answer
                // text go into the map as they are and may be null.
                val map = HashMap<String, String?>().apply { put("Name",name ?:"" ) }.apply { put("OrderUuid", uuid) }.apply { put("QuestionType",questionType) }.apply { put("AnswerText",answerText)}

                // The handler only sees exceptions thrown by the coroutine. A Throwable that is
                // not an Exception is wrapped so the dispatched action always carries an
                // Exception.
                launch(context = coroutineDispatcherProvider.io + CoroutineExceptionHandler { coroutineContext, throwable ->
                    throwable.printStackTrace()
                    val exception = if (throwable is Exception) throwable else Exception(
                        throwable
                    )
                    dispatch(VelreNiaAction.ErrorGettingWakeUpItemDataAction(exception))

                }) {
                    // Only `Success` clears the stored value. Server, network and internal errors
                    // leave it set and dispatch nothing.
                    when (val response = journeyRepository.submitBpFeedBackUserAction(map)){
                        is NetworkResponse.Success-> SharedPreferenceManager.setVelreNiaBpFeedbackTinInUse(null)
                        is NetworkResponse.ServerError, is NetworkResponse.NetworkError -> {}
                        is NetworkResponse.InternalError -> {}
                    }
                }
            }
        }
    }
}
