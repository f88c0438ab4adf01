/*
 * Handles a wake-up call toggle. It sends the new status for the current ticket to the journey
 * repository on the IO dispatcher, then dispatches either a loaded action with the phone number
 * and the requested toggle or an error action. Only ChangeWakeUpCallStatusAction is handled, and
 * any other action is ignored. The ticket is read from the VelreNiaScreenState in the store, so
 * nothing happens when the ticket detail state or its ticket is null.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.UpdateWakeUpCallStatusBody
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.entities.WakeUpItemData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class UpdateWakeUpCallStatusSideEffect(
    val journeyRepository: JourneyRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) :
    BaseCoroutineSideEffect(
        store,
        threadExecutorService,
        coroutineDispatcherProvider
    ) {
    override fun handle(action: Action) {
        when (action) {
            is VelreNiaAction.ChangeWakeUpCallStatusAction -> {
                // Reads the store's current state, and the safe calls below turn a missing ticket
                // into a silent no-op with no error dispatched.
                val ticketDetailState = state<VelreNiaScreenState>().ticketDetailState
                ticketDetailState?.ticket?.apply {
                    // The ticket and mobile numbers are captured in locals, so the coroutine uses
                    // the values read when the action was handled.
                    val ticketNo = this.ticketNo
                    val mobileNo = this.mobileNo
                    // The boolean toggle is encoded as 1 for enabled and 0 for disabled, so
                    // isWakeUpCallEnabled false sends status 0.
                    val body = UpdateWakeUpCallStatusBody(
                        status = if (action.isWakeUpCallEnabled) 1 else 0,
                        tin = ticketNo
                    )
                    // Any throwable escaping the coroutine, including one from the repository
                    // call, is logged and turned into an error action. A throwable that is not an
                    // Exception is wrapped in a new Exception.
                    launch(coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, throwable ->
                        throwable.printStackTrace()
                        dispatch(
                            VelreNiaAction.ErrorGettingWakeUpItemDataAction(
                                (throwable as? Exception) ?: Exception(throwable)
                            )
                        )
                    }) {
                        when (val response = journeyRepository.updateDroppingPointAlarm(body)) {
                            is NetworkResponse.Success -> {
                                // A successful response can still report failure through its body
                                // status, and that case is mapped to a generic error action.
                                if (response.body.status) {
                                    // The loaded action echoes the requested toggle rather than a
                                    // value taken from the response.
                                    dispatch(
                                        VelreNiaAction.WakeUpItemDataLoadedAction(
                                            WakeUpItemData(
                                                phoneNumber = mobileNo,
                                                isWakeUpCallEnabled = action.isWakeUpCallEnabled
                                            )
                                        )
                                    )
                                } else {
                                    dispatch(
                                        VelreNiaAction.ErrorGettingWakeUpItemDataAction(
                                            Exception("Unable to update wakeup call status")
                                        )
                                    )
                                }
                            }
                            is NetworkResponse.ServerError -> {
                                // The server error body may be null, and then the dispatched
                                // exception has a null message.
                                response.body?.printStackTrace()
                                dispatch(
                                    VelreNiaAction.ErrorGettingWakeUpItemDataAction(
                                        Exception(
                                            response.body?.localizedMessage
                                        )
                                    )
                                )
                            }
                            is NetworkResponse.NetworkError -> {
                                response.error.printStackTrace()
                                dispatch(
                                    VelreNiaAction.ErrorGettingWakeUpItemDataAction(
                                        response.error
                                    )
                                )
                            }
                            is NetworkResponse.InternalError -> {
                                // Logs the response's throwable and dispatches its exception
                                // property as the error.
                                response.throwable.printStackTrace()
                                dispatch(
                                    VelreNiaAction.ErrorGettingWakeUpItemDataAction(
                                        response.exception
                                    )
                                )

                            }
                        }

                    }

                }
            }
        }
    }
}
