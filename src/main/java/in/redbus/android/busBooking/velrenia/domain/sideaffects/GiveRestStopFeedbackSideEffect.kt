/*
 * Checks whether the user has already rated a given rest stop and reports the answer back to the
 * store. `handle` reacts only to `GiveRestStopFeedbackAction`, reads the ticket uuid from the
 * current `VelreNiaScreenState` and launches a coroutine on the io dispatcher. That coroutine
 * calls `JourneyRepository.getIfUserHasGivenFeedbackForARestStop` and turns each `NetworkResponse`
 * case into an `UpdateRestStopFeedbackAction`. The action carries a Triple of rest stop, rated
 * flag and error. A throwable that escapes the coroutine is caught by the exception handler, which
 * dispatches a failure triple.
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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GiveRestStopFeedbackSideEffect(val journeyRepository: JourneyRepository,
                                     store: Store<*>,
                                     threadExecutorService: ThreadExecutorService,
                                     coroutineDispatcherProvider: CoroutineDispatcherProvider)
    : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {
    override fun handle(action: Action) {
        if (action !is VelreNiaAction.GiveRestStopFeedbackAction) return
        // With no ticket or uuid in state the action is dropped and nothing is dispatched, so no
        // feedback update reaches the store.
        val uuid = state<VelreNiaScreenState>().ticketDetailState?.ticket?.uuid ?: return
        val restStop = action.restStop
        launch(coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            // Wraps a non-Exception Throwable, such as an Error, so it still fits the Triple's
            // Exception slot.
            val err = throwable as? Exception ?: Exception(throwable)
            dispatch(VelreNiaAction.UpdateRestStopFeedbackAction(Triple(null, false, err)))
        }) {
            // This fallback text is used only when a server error arrives with a null body or a
            // null message.
            val msg = "Something went wrong"
            val request = journeyRepository.getIfUserHasGivenFeedbackForARestStop(uuid, restStop.restStopId)
            // Every failure branch sends (null, false, error); the rated flag is false there
            // regardless of the server's data.
            when (request) {
                is NetworkResponse.Success -> {
                    // This is the only branch that puts the rest stop in the first slot and passes
                    // the server's `isRsRated` value through.
                    dispatch(VelreNiaAction.UpdateRestStopFeedbackAction(Triple(restStop, request.body.isRsRated, null)))
                }
                is NetworkResponse.ServerError -> {
                    val error = request.body
                    dispatch(VelreNiaAction.UpdateRestStopFeedbackAction(Triple(null, false, Exception(error?.message?:msg))))
                }
                is NetworkResponse.NetworkError -> {
                    request.error.printStackTrace()
                    dispatch(VelreNiaAction.UpdateRestStopFeedbackAction(Triple(null, false, request.error)))
                }
                is NetworkResponse.InternalError -> {
                    request.throwable.printStackTrace()
                    dispatch(VelreNiaAction.UpdateRestStopFeedbackAction(Triple(null, false, request.exception)))
                }
            }
        }
    }
}
