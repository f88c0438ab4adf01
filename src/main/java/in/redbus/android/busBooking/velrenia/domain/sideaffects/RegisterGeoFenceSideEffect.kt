/*
 * Registers geofences for a ticket's rest stops when a `RegisterGeoFenceAction` of type
 * `REST_STOP` arrives. The work is wrapped in `RegisterGeoFenceRestStopsCallable` and run as a
 * `Completable` on the scheduler provider's current scheduler. Its disposable is handed to the
 * base class's `CompositeDisposable`. All other `GeoFenceType` values are ignored here.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.content.Context
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.flywheelUtils.SchedulerProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.base.oneway.BaseRxSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class RegisterGeoFenceSideEffect(val applicationContext: Context,
                                 store: Store<*>,
                                 threadExecutorService: ThreadExecutorService,
                                 schedulerProvider: SchedulerProvider,
                                 compositeDisposable: CompositeDisposable
                                 ) : BaseRxSideEffect(store, threadExecutorService, schedulerProvider, compositeDisposable) {

    override fun handle(action: Action) {
        if (action !is VelreNiaAction.RegisterGeoFenceAction) return
        with(action){
            // Only `REST_STOP` is acted on; `BOARDING`, `DROPPING` and `CUSTOM_POINT` fall into
            // the empty else branch.
            when(geoType){
                GeoFenceType.REST_STOP -> {
                    // When the app country ISO is "IND", the `yBServiceId` and `yBOperatorId`
                    // values are passed as strings; otherwise `serviceId` and `operatorId` are
                    // passed. The last argument is a `Ref.ObjectRef` holding the first passenger's
                    // name, or an empty string when the passenger list is empty.
                    val d = Completable.fromCallable(RegisterGeoFenceRestStopsCallable(this@RegisterGeoFenceSideEffect, restStops, ticket.ticketNo, if (AppUtils.getAppCountryISO() == "IND") ticket.yBServiceId.toString() else ticket.serviceId, if (AppUtils.getAppCountryISO() == "IND") ticket.yBOperatorId.toString() else ticket.operatorId, ticket.uuid, Ref.ObjectRef<Any?>().apply { element = ticket.passengerDetails.let {
                        if (it.isNotEmpty())
                            it[0].name
                        else ""
                    } })).subscribeOn(schedulerProvider.current).subscribe()
                    // Adding the subscription to the shared `CompositeDisposable` lets the base
                    // class dispose it along with its other subscriptions.
                    addDisposable(d)
                }
                else -> {}
            }

        }

    }

    /**
     * Shared geofence kinds; this side effect only handles `REST_STOP`.
     */
    enum class GeoFenceType{
        BOARDING,
        DROPPING,
        REST_STOP,
        CUSTOM_POINT
    }


}
