/*
 * Fetches item rules for a GetItemRulesAction and sends them back to the store as an
 * ItemRulesLoadedAction. The repository's Rx response is mapped into a Kotlin Result. A success
 * carries the body's itemRules, and a server error becomes a failure directly. Network and
 * internal errors are thrown and then caught by onErrorReturn, so every outcome reaches the
 * subscriber as a Result. Only a success dispatches an action; failures are just printed. Each
 * subscription is added to the shared CompositeDisposable.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.oneway.BaseRxSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import io.reactivex.disposables.CompositeDisposable

class GetVelreNiaItemRulesSideEffect(
    private val journeyRepository: JourneyRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) :
    BaseRxSideEffect(store, threadExecutorService, schedulerProvider, compositeDisposable) {

    /**
     * Any action other than GetItemRulesAction is ignored here.
     */
    override fun handle(action: Action) {
        if (action is VelreNiaAction.GetItemRulesAction) {
            val disposable = journeyRepository.getItemRules(
                action.tin,
                action.uuid,
                action.email,
                action.screen
            )
                .subscribeOn(schedulerProvider.current)
                .observeOn(schedulerProvider.current)
                .map { response ->
                    // Server errors become a failed result; network and internal errors are rethrown
                    when (response) {
                        is NetworkResponse.Success -> {
                            val body = response.body
                            Result.success(body.itemRules)
                        }

                        is NetworkResponse.ServerError -> {
                            // When the server error has no body, the message is null, so the
                            // Exception carries a null message.
                            Result.failure(Exception(response.body?.localizedMessage))
                        }

                        is NetworkResponse.NetworkError -> {
                            // Throwing moves the error out of the Result path into the stream's
                            // error channel, where onErrorReturn turns it into a failed result.
                            throw response.error
                        }

                        is NetworkResponse.InternalError -> {
                            throw response.throwable
                        }
                    }
                }
                .onErrorReturn { Result.failure(it as? Exception ?: Exception(it)) }
                .subscribe(
                    {
                        // A failed Result is only logged and no action reaches the store, so
                        // failed requests leave the store without any new action.
                        it.onSuccess {
                            dispatch(
                                VelreNiaAction.ItemRulesLoadedAction(
                                    it
                                )
                            )
                        }
                            .onFailure { it.printStackTrace() }
                    })
            // Registering the disposable lets this subscription be disposed together with the
            // others held by the CompositeDisposable.
            addDisposable(disposable)
        }
    }
}
