/*
 * Cancels the locally scheduled pushes for a ticket when the store dispatches the cancel-push
 * action, and ignores every other action. Amenities and UGC pushes are cancelled by ticket number,
 * and the rest-stop push by ticket UUID. Each group runs only when its key is non-null and
 * non-empty, so either group, both or neither may run.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.oneway.BaseRxSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.myBookings.LocalAmenitiesPushScheduler
import `in`.redbus.android.myBookings.LocalRestStopPushScheduler
import `in`.redbus.android.myBookings.LocalUgcPushHelper
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the three push schedulers it calls directly; the store, executor, scheduler provider and
 * disposable set go unchanged to the base class.
 */
class CancelPushForTicketSideEffect(
        private val ugcPushScheduler: LocalUgcPushHelper,
        private val amenitiesPushScheduler: LocalAmenitiesPushScheduler,
        private val restStopPushScheduler: LocalRestStopPushScheduler,
        store: Store<*>,
        threadExecutorService: ThreadExecutorService,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BaseRxSideEffect(store,threadExecutorService,schedulerProvider,compositeDisposable) {

    override fun handle(action : Action) {
        if (action !is VelreNiaAction.CancelScheduledLocalPushForTicketAction) return

        if(!action.ticketNo.isNullOrEmpty()){
            amenitiesPushScheduler.cancelAmenitiesPush(action.ticketNo)
            ugcPushScheduler.cancelUgcPush(action.ticketNo)
        }

        if(!action.ticketUUID.isNullOrEmpty()){
            restStopPushScheduler.cancelOrReceivedRestStopPush(action.ticketUUID, null)
        }
    }
}
