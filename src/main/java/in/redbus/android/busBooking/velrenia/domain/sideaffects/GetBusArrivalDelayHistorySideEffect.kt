/*
 * Loads a bus's arrival-delay history for an operator, service and boarding point, and turns it
 * into a display string for the screen. The repository stream is mapped into a Result, with stream
 * errors also folded into a failure Result. Only a success dispatches BusDelayHistoryLoadedAction
 * carrying the formatted text. Failures are printed and dispatch nothing, so the screen gets no
 * update. The subscription is registered through addDisposable so it can be disposed with the
 * shared CompositeDisposable.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseRxSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.yourbus.YourBusRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import io.reactivex.disposables.CompositeDisposable

class GetBusArrivalDelayHistorySideEffect(
    private val yourBusRepository: YourBusRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseRxSideEffect(store, threadExecutorService, schedulerProvider, compositeDisposable) {

    override fun handle(action: Action): Unit = when (action) {

        is VelreNiaAction.GetBusArrivalDelayHistoryAction -> {
            (yourBusRepository.getBusArrivalDelayHistory(
                operatorId = action.operatorId,
                serviceId = action.serviceId,
                rbBpId = action.rbBpId
            )
                .subscribeOn(schedulerProvider.current)
                .observeOn(schedulerProvider.current)
                .map {
                    it.networkResponseToResult {
                        val data = body.busDelayHistoryData
                        // All three checks must hold: HTTP-style status 200, the success flag, and
                        // non-null delay data. Otherwise the message is treated as unavailable.
                        if (body.status == 200 && body.success && data != null) {
                            // "%.0f" rounds the average delay to a whole number using the default
                            // locale, e.g. 4.6 becomes "5", before it is inserted into the string
                            // resource.
                            Result.success(
                                resourceRepository.getString(
                                    R.string.bus_arrival_delay_history,
                                    String.format("%.0f", data.avgDelay)
                                )
                            )
                        } else {
                            // This failure reaches the subscriber's onFailure branch, where it is
                            // only printed.
                            Result.failure(Exception("Bus delay history data not available"))
                        }
                    }
                }
                .onErrorReturn { Result.failure(it) }
                .subscribe {
                    // Because onErrorReturn wraps upstream errors, the subscriber receives every
                    // outcome as a Result and never gets an onError signal.
                    it
                        .onSuccess { response ->
                            dispatch(VelreNiaAction.BusDelayHistoryLoadedAction(response))
                        }
                        .onFailure {
                            it.printStackTrace()
                        }
                }).let { addDisposable(it) }
        }

        else -> Unit
    }

}
