/*
 * Loads the cancellation policy for one ticket and reports it to the store. Each outcome of the
 * repository's Rx call is folded into a Kotlin Result, and the single subscriber turns that Result
 * into one CancelPolicyForTicketLoadedAction. This action holds either the policy or an exception,
 * never both.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseRxSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.cancellation.data.CancellationRepository
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

internal class GetCancelPolicyForTicketSideEffect(
    val cancellationRepository: CancellationRepository,
    val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
) : BaseRxSideEffect(store, threadExecutorService, schedulerProvider, compositeDisposable) {
    override fun handle(action: Action) {
        if (action is VelreNiaAction.GetCancelPolicyForTicketAction) {
            // Both subscription and observation use the same current scheduler, so the work runs
            // wherever that provider points.
            val getCancelPolicy = cancellationRepository.getCancelPolicyForTicket(
                action.itemUuid
            ).subscribeOn(schedulerProvider.current).observeOn(schedulerProvider.current)

            // Network and internal errors are thrown inside map, and so is any failure while
            // parsing a server-error body. onErrorReturn turns all of these into Result.failure,
            // so the subscriber only ever sees a Result and never reaches an error callback.
            val velreNiaDataSingle =
                getCancelPolicy.map { response ->
                    when (response) {
                        is NetworkResponse.Success -> Result.success(response.body)
                        is NetworkResponse.ServerError -> {
                            // Server errors carry the reason in the "DetailedMessage" field
                            val message = JSONObject(response.body?.string()).getString("DetailedMessage")
                            Result.failure<CancellationPolicyForTicketResponse>(Exception(message))
                        }
                        is NetworkResponse.NetworkError -> throw response.error
                        is NetworkResponse.InternalError -> throw response.throwable
                    }
                }.onErrorReturn { Result.failure(it) }

            val disposable =
                velreNiaDataSingle.subscribe { result ->
                    val exception = result.exceptionOrNull()
                    // On success the loaded action carries the response body and a null error.
                    if (exception == null) {
                        dispatch(
                            VelreNiaAction.CancelPolicyForTicketLoadedAction(
                                result.getOrNull(),
                                null
                            )
                        )
                    } else {
                        // On failure the body is null and the error is wrapped into an Exception
                        // if it is not one already.
                        dispatch(
                            VelreNiaAction.CancelPolicyForTicketLoadedAction(
                                null,
                                exception as? Exception ?: Exception(exception)
                            )
                        )
                        exception.printStackTrace()
                    }
                }
            // The subscription is handed to addDisposable instead of being dropped, so it is kept
            // with the side effect's other subscriptions.
            addDisposable(disposable)
        }
    }
}
