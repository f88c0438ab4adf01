/*
 * Turns vehicle tracking link actions into a fetch-then-share flow. A request action shares a link
 * already held in screen state, or dispatches a get action plus a wait toast. The get action reads
 * the ticket uuid from state and calls the repository in a coroutine, turning each response kind
 * into a loaded or error action. A loaded action then becomes a share action, so a fetched link
 * ends up shared. The fetching flag is shared by handle and the coroutine and keeps one fetch
 * running at a time.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.util.Log

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.entities.velrenia.VehicleTrackingLinkResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor

import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.yourbus.YourBusRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.common.actions.ShowToastAction

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetVehicleTrackingLinkSideEffect(
    private val yourBusRepository: YourBusRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutor: ThreadExecutor,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineSideEffect(store, threadExecutor, coroutineDispatcherProvider) {

    // True while a tracking link request is in flight, so a second one is not started
    @Volatile
    private var fetching = false
    private val logTag = "Get_VTL_SE"


    /**
     * Dispatched actions come back through this same method, so one request can pass through it
     * several times: request, then get, then loaded, then share.
     */
    override fun handle(action: Action) {
        action.name()
        if (action is VelreNiaAction.VehicleTrackingLinkAction.RequestVehicleTrackingLinkAction) {
            if (state<VelreNiaScreenState>().vehicleTrackingLinkState?.link != null) {
                state<VelreNiaScreenState>().vehicleTrackingLinkState?.link?.let {
                    dispatch(VelreNiaAction.VehicleTrackingLinkAction.ShareVehicleTrackingLinkAction(it))
                }
            } else {
                // The get action is dispatched rather than fetched here, so the fetch logic and
                // its in-flight guard stay in the get branch below.
                dispatch(VelreNiaAction.VehicleTrackingLinkAction.GetVehicleTrackingLinkAction)
                dispatch(ShowToastAction(resourceRepository.getString(R.string.pleaseWait)))
            }
        } else if (action is VelreNiaAction.VehicleTrackingLinkAction.GetVehicleTrackingLinkAction) {
            val uuid = state<VelreNiaScreenState>().ticketDetailState?.ticket?.uuid

            // Without a ticket uuid there is nothing to ask for, so the user gets the error toast
            // and the flag is reset; no coroutine is started.
            if (uuid == null) {
                Log.e(logTag, "UUID is null")
                dispatch(ShowToastAction(resourceRepository.getString(R.string.error_getting_tracking_link)))
                fetching = false
            } else {
                // A get action that arrives while a fetch is in flight is dropped. It dispatches
                // nothing and shows no toast of its own.
                if (!fetching) {
                    fetching = true
                    // Catches anything thrown inside the launched coroutine, such as a failure in
                    // the repository call. It reports the failure as an error action and a toast,
                    // and clears the flag so a later request can try again.
                    val exHandler = CoroutineExceptionHandler {
                            coroutineContext, exception ->
                        run {
                            exception.printStackTrace()
                            dispatch(VelreNiaAction.VehicleTrackingLinkAction.ErrorGettingVehicleTrackingLinkAction(Exception(exception)))
                            dispatch(ShowToastAction(resourceRepository.getString(R.string.error_getting_tracking_link)))
                            fetching = false
                        }
                    }

                    // The repository call runs on the IO dispatcher. The handler is added to the
                    // context so that uncaught failures reach the block above and not the caller.
                    launch(coroutineDispatcherProvider.IO + exHandler) {
                        val libraryResponse: NetworkResponse<VehicleTrackingLinkResponse, out Error> =
                            yourBusRepository.getVehicleTrackingLink(uuid)

                        when(libraryResponse) {
                            is NetworkResponse.Success -> {
                                libraryResponse.body.let {
                                    dispatch(VelreNiaAction.VehicleTrackingLinkAction.VehicleTrackingLinkLoadedAction(it.trackingUrl))
                                }
                            }
                            is NetworkResponse.ServerError -> {
                                // A server error has no cause to pass on, so an empty exception is
                                // dispatched.
                                dispatch(VelreNiaAction.VehicleTrackingLinkAction.ErrorGettingVehicleTrackingLinkAction(Exception()))
                            }
                            is NetworkResponse.NetworkError -> {
                                libraryResponse.error.printStackTrace()
                                dispatch(VelreNiaAction.VehicleTrackingLinkAction.ErrorGettingVehicleTrackingLinkAction(libraryResponse.error))
                            }
                            is NetworkResponse.InternalError -> {
                                libraryResponse.throwable.printStackTrace()
                                dispatch(VelreNiaAction.VehicleTrackingLinkAction.ErrorGettingVehicleTrackingLinkAction(libraryResponse.exception))
                            }
                        }
                        // Reached after any of the four response kinds. A throw before this point
                        // clears the flag in the exception handler instead.
                        fetching = false
                    }
                }
            }
        } else if (action is VelreNiaAction.VehicleTrackingLinkAction.VehicleTrackingLinkLoadedAction) {
            // Completes the flow: a link that has just loaded is shared right away.
            dispatch(VelreNiaAction.VehicleTrackingLinkAction.ShareVehicleTrackingLinkAction(action.link))
        }

    }

}
