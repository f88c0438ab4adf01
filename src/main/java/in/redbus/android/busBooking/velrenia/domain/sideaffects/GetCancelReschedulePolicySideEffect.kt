/*
 * Handles GetCancelReschedulePolicyAction by fetching the policy for the action's tin and email on
 * the IO dispatcher and dispatching the outcome to the store. On success it dispatches
 * CancelReschedulePolicyLoadedAction with the response body. Each of the three error variants
 * dispatches the same loaded action with null, followed by a generic error toast. An exception
 * thrown inside the coroutine reaches the exception handler instead, which shows only the toast
 * and dispatches no loaded action. Any other action type is ignored.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.common.actions.ShowToastAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetCancelReschedulePolicySideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(
    store, threadExecutorService, coroutineDispatcherProvider
) {
    override fun handle(action: Action) {
        if (action !is VelreNiaAction.CancelReschedulePolicyAction.GetCancelReschedulePolicyAction) {
            return
        }
        val tin = action.tin
        val email = action.email
        // Catches exceptions left uncaught in the launched coroutine, such as one thrown by the
        // repository call. In that case no CancelReschedulePolicyLoadedAction is dispatched, only
        // the toast.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            val errorMessage = resourceRepository.getString(R.string.oops_something_went_wrong)
            dispatch(ShowToastAction(errorMessage))
        }
        // Adding the handler to this launch's context makes it apply to this coroutine.
        launch(coroutineDispatcherProvider.io + exceptionHandler) {
            val response = journeyRepository.getCancelReschedulePolicyForTicket(tin, email)
            when (response) {
                is NetworkResponse.Success -> {
                    dispatch(
                        VelreNiaAction.CancelReschedulePolicyAction.CancelReschedulePolicyLoadedAction(
                            response.body
                        )
                    )
                }

                is NetworkResponse.ServerError -> {
                    // The null result is dispatched before the toast, the same order as in the
                    // other two error branches.
                    dispatch(VelreNiaAction.CancelReschedulePolicyAction.CancelReschedulePolicyLoadedAction(null))
                    val errorMessage =
                        resourceRepository.getString(R.string.oops_something_went_wrong)
                    dispatch(ShowToastAction(errorMessage))
                }

                is NetworkResponse.NetworkError -> {
                    // A NetworkError prints the error it carries, while a ServerError prints
                    // nothing.
                    response.error.printStackTrace()
                    dispatch(VelreNiaAction.CancelReschedulePolicyAction.CancelReschedulePolicyLoadedAction(null))
                    val errorMessage =
                        resourceRepository.getString(R.string.oops_something_went_wrong)
                    dispatch(ShowToastAction(errorMessage))
                }

                is NetworkResponse.InternalError -> {
                    // An InternalError prints the throwable it carries.
                    response.throwable.printStackTrace()
                    dispatch(VelreNiaAction.CancelReschedulePolicyAction.CancelReschedulePolicyLoadedAction(null))
                    val errorMessage =
                        resourceRepository.getString(R.string.oops_something_went_wrong)
                    dispatch(ShowToastAction(errorMessage))
                }
            }
        }
    }
}
