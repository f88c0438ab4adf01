/*
 * Builds a package cancellation-policy request from the ticket held in the current screen state,
 * fetches the policy on the IO dispatcher and dispatches either a loaded action or an error
 * action. The state is read and the request is built on the thread that calls handle. Only the
 * network call and its result handling run inside the coroutine. If the state has no ticket detail
 * or no ticket, nothing is requested and no action is dispatched.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.util.ArrayMap
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.PackageCancellationPolicyRequestPoko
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

class GetPackageCancellationPolicySideEffect(
    val journeyRepository: JourneyRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) :
    BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {


    override fun handle(action: Action) {
        if (action !is VelreNiaAction.GetPackageCancellationPolicyAction) {
            return
        }
        val packageCancellationPolicyData: PackageCancellationPolicyRequestPoko
        // The store must hold VelreNiaScreenState, otherwise this cast throws.
        val state = state() as VelreNiaScreenState
        val ticketDetailState = state.ticketDetailState
        val selectedTicket = ticketDetailState?.ticket

        // A missing ticket detail state or ticket ends handling quietly, with no error action.
        if (ticketDetailState == null || selectedTicket == null) return

        val customerPriceDict = ArrayMap<String, Any>()
        customerPriceDict.put("OperatorId", selectedTicket.operatorId)
        customerPriceDict.put("cancelpolicy", selectedTicket.cancellationPolicy)
        // Removing the colon turns a 24-hour time such as "21:30" into "2130".
        customerPriceDict.put(
            "departureTime",
            selectedTicket.bPDetails.timeIn24HrFormat?.replace(":", "")
        )
        // Keeps everything before the first "T", which is the date part of a timestamp. If there
        // is no "T", indexOf returns -1 and substring throws before any coroutine starts, so the
        // handler below does not catch it.
        customerPriceDict.put("doj", selectedTicket.journeyDate.substring(0, selectedTicket.journeyDate.indexOf("T")))
        // Highest basic fare among all passengers
        val fareList = ArrayList<Double>()
        // Starting at 0.0 means the fare sent is 0.0 when no passenger has a BASIC_FARE component.
        // For example, passengers with BASIC_FARE 450 and 520 give 520.0.
        var maxBasicFare = 0.0
        for (passenger in selectedTicket.passengerDetails) {
            val customerPriceBreakUp = passenger.customerPriceBreakUp
            if (customerPriceBreakUp != null) {
                for (priceBreakUp in customerPriceBreakUp) {
                    if (priceBreakUp.componentName == "BASIC_FARE" && maxBasicFare < priceBreakUp.value) {
                        maxBasicFare = priceBreakUp.value.toDouble()
                    }
                }
            }
        }
        // The request carries a single fare, the highest basic fare, not one fare per passenger.
        fareList.add(maxBasicFare)
        customerPriceDict.put("fares", maxBasicFare.toString())
        // Departure time becomes an Int: "21:30" gives "2130" and then 2130, and a missing time
        // gives 0. A non-numeric time makes toInt throw NumberFormatException on the calling
        // thread.
        packageCancellationPolicyData = PackageCancellationPolicyRequestPoko(
            selectedTicket.operatorId,
            selectedTicket.cancellationPolicy,
            (selectedTicket.bPDetails.timeIn24HrFormat?.replace(":", "") ?: "0").toInt(),
            selectedTicket.journeyDate.substring(0, selectedTicket.journeyDate.indexOf("T")),
            fareList
        )

        // Anything thrown inside the coroutine is printed, wrapped in an Exception if it is not
        // one already, and dispatched as the load-error action.
        launch(coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            dispatch(
                VelreNiaAction.ErrorLoadingPackageCancellationPolicyAction
                    (exception as? Exception ?: Exception(exception))
            )
        }
        ) {
            val networkResponse =
                journeyRepository.getPackageCancellationPolicy(packageCancellationPolicyData)
            if (networkResponse is NetworkResponse.Success) {
                dispatch(
                    VelreNiaAction.PackageCancellationPolicyLoadedAction(
                        networkResponse.body
                    )
                )
            } else if (networkResponse is NetworkResponse.ServerError) {
                (networkResponse.body as Error?)?.printStackTrace()
                // The server error body is cast to Error. If the body is another type, the cast
                // throws inside the coroutine and the handler above dispatches the error action.
                // If the Error has no message, the new Exception's message is null.
                dispatch(
                    VelreNiaAction.ErrorLoadingPackageCancellationPolicyAction(
                        Exception(
                            (networkResponse.body as Error?)?.localizedMessage
                        )
                    )
                )
            } else if (networkResponse is NetworkResponse.NetworkError) {
                // A network failure passes its own error object straight into the error action.
                networkResponse.error.printStackTrace()
                dispatch(
                    VelreNiaAction.ErrorLoadingPackageCancellationPolicyAction(
                        networkResponse.error
                    )
                )
            } else if (networkResponse is NetworkResponse.InternalError) {
                networkResponse.throwable.printStackTrace()
                dispatch(
                    VelreNiaAction.ErrorLoadingPackageCancellationPolicyAction(
                        networkResponse.exception
                    )
                )
            }
        }
    }
}
