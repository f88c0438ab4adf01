/*
 * Asks the journey repository whether an NPS link applies to a given UUID and turns the answer
 * into the next UI action. When handle gets a GetNpsLinkStatus action, it starts a coroutine on
 * the IO dispatcher. A Success with a body of true opens the NPS bottom sheet for that UUID. Any
 * other Success body, and each of the three listed failure responses, opens in-app review instead.
 * A thrown exception is reported through the error action.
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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetNpsLinkStatusSideEffect(
    val journeyRepository: JourneyRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) :
    BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {


    override fun handle(action: Action) {
        if (action is VelreNiaAction.GetNpsLinkStatus) {
            val uuid = action.UUID
            // The handler catches anything thrown in the coroutine, prints it and dispatches the
            // error action. A Throwable that is not an Exception is wrapped in a new Exception so
            // the action still gets an Exception.
            launch(coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                dispatch(
                    VelreNiaAction.ErrorGettingWakeUpItemDataAction
                        (exception as? Exception ?: Exception(exception))
                )
            }
            ) {
                val networkResponse = journeyRepository.getNpsLinkStatus(uuid)
                if (networkResponse is NetworkResponse.Success) {
                    val data = networkResponse.body
                    // The body may be null, so the check is written as == true; both null and
                    // false take the in-app review path.
                    if (data == true) {
                        dispatch(VelreNiaAction.OpenNpsBottomSheet(uuid))
                    } else {
                        dispatch(VelreNiaAction.OpenInAppReviewAction)
                    }
                } else if (networkResponse is NetworkResponse.ServerError) {
                    dispatch(
                        VelreNiaAction.OpenInAppReviewAction
                    )
                } else if (networkResponse is NetworkResponse.NetworkError) {
                    dispatch(
                        VelreNiaAction.OpenInAppReviewAction
                    )
                } else if (networkResponse is NetworkResponse.InternalError) {
                    dispatch(
                        VelreNiaAction.OpenInAppReviewAction
                    )
                }
            }
        }
    }
}
