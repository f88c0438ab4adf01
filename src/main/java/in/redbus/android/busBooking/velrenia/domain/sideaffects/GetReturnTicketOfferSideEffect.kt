/*
 * When a GetReturnTicketOfferAction arrives, this asks the journey repository for the return
 * ticket offer and, on success, dispatches ReturnTicketOfferLoadedAction with the loaded offer. A
 * failure only prints its stack trace and dispatches nothing. The subscription goes into the
 * CompositeDisposable shared with the base class, so it can be disposed together with the others.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.ReturnOfferPoko
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseRxSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import io.reactivex.disposables.CompositeDisposable

@Deprecated("Replaced with Return trip redDeal")
class GetReturnTicketOfferSideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseRxSideEffect(store, threadExecutorService, schedulerProvider, compositeDisposable) {

    override fun handle(action: Action) {
        // Every other action type returns at once, so this side effect can safely be handed all
        // actions.
        if (action !is VelreNiaAction.GetReturnTicketOfferAction) return

        // Both subscribeOn and observeOn use schedulerProvider.current, so the request and the
        // result callback run on that same scheduler. The stream emits a Result, so success and
        // failure are split inside the onNext lambda.
        journeyRepository.getReturnTicketOffer().subscribeOn(schedulerProvider.current)
            .observeOn(schedulerProvider.current)
            .subscribe { result: Result<ReturnOfferPoko> ->
                result
                    .onSuccess { offers ->
                        dispatch(VelreNiaAction.ReturnTicketOfferLoadedAction(offers))
                    }
                    .onFailure { throwable ->
                        throwable.printStackTrace()
                    }
            }.let { addDisposable(it) }
    }
}
