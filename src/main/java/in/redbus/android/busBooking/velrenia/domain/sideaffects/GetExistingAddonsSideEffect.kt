/*
 * Handles GetExistingFunnelAddonsAction by building an RxJava Single from
 * GetExistingAddonsSubscriber, given this effect and the action's uuid. It then dispatches an
 * action based on the Result the Single emits. A success dispatches
 * ExistingFunnelAddonsLoadedAction with the addon state, and a failure dispatches
 * ErrorLoadingExistingFunnelAddonsAction. The subscription is registered through addDisposable.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseRxSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.AddonsConfirmationSocketService
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class GetExistingAddonsSideEffect(
    journeyRepository: JourneyRepository,
    val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BaseRxSideEffect(
    store, threadExecutorService, schedulerProvider, compositeDisposable
) {

    /**
     * ExistingAddonsServiceCallback reads this property to close the socket. It must be assigned
     * before then, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var addonsConfirmationSocketService: AddonsConfirmationSocketService

    override fun handle(action: Action) {
        if (action !is VelreNiaAction.AddonAction.GetExistingFunnelAddonsAction) {
            return
        }
        val addonUUIDLink = action.uuid

        // subscribeOn and observeOn both use schedulerProvider.current.
        val observable =
            Single.create(GetExistingAddonsSubscriber(this, addonUUIDLink))
                .subscribeOn(schedulerProvider.current)
                .observeOn(schedulerProvider.current)
        // Only a success consumer is given, because failures arrive as a failed Result. An onError
        // from the Single would go to RxJava's global error handler.
        val disposable = observable.subscribe {
            val exception = it.exceptionOrNull()
            if (exception == null) {
                val addons = it.getOrThrow()
                dispatch(VelreNiaAction.AddonAction.ExistingFunnelAddonsLoadedAction(addons))
            } else {
                // A Throwable that is not an Exception, such as an Error, is wrapped so that the
                // action always receives an Exception.
                dispatch(VelreNiaAction.AddonAction.ErrorLoadingExistingFunnelAddonsAction(exception as? Exception
                    ?: Exception(exception)))
                exception.printStackTrace()
            }
        }
        addDisposable(disposable)
    }
}
