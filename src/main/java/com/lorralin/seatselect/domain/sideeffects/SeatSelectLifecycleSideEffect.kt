/*
 * Ties the seat-selection screen's lifecycle to a shared booking data store and to the screen's
 * action stream. As a lifecycle observer it sends opening analytics on create, sets a
 * reset-avoidance flag that pause clears, clears three availability flags on destroy, and hides
 * the keyboard on resume. Its init block collects LifecycleAction values and passes save-state
 * bundles to the store on the main dispatcher, reporting failures as error actions. The activity
 * is held weakly, so steps needing it are skipped once it is gone.
 */
package com.lorralin.seatselect.domain.sideeffects

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.seatselect.entities.actions.SeatSelectAnalyticsAction
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.states.SeatSelectScreenState

import com.lorralin.feature.payment.entities.states.LifecycleAction
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.Utils

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance

class SeatSelectLifecycleSideEffect (
    private val activity: WeakReference<AppCompatActivity>,
    private val bookingDataStore: BookingDataStore,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers),
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        activity.get()?.run {
            try {
                // The intent extras may be null; a failure here becomes an error action, so the
                // flag below is still set.
                dispatch(SeatSelectAnalyticsAction.SendEventsOnOpenAnalyticsAction(intent?.extras))
            } catch (e: Exception) {
                dispatch(SeatSelectScreenAction.ReportErrorAction(e))
            }
        }

        bookingDataStore.shouldAvoidBpDpReset = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        bookingDataStore.setSeniorCitizenAvail(false)
        bookingDataStore.setSingleLadiesAvail(false)
        bookingDataStore.setCatCardCitizenAvail(false)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // Nothing sets the flag back to true on resume, so it stays true only from creation until
        // the first pause.
        bookingDataStore.shouldAvoidBpDpReset = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        activity.get()?.run {
            Utils.hideKeyboard(this)
        }
    }

    init {
        // UNDISPATCHED runs the collector on the calling thread up to its first suspension before
        // init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<LifecycleAction>()
                .collect { action ->
                    activity.get()?.run {
                        action.name()

                        // Any other LifecycleAction is ignored.
                        when (action) {
                            is LifecycleAction.OnSaveInstanceStateAction -> {
                                val outState = action.outState
                                scope.launch(dispatchers.main) {
                                    try {
                                        bookingDataStore.handleOnSaveInstanceState(outState)
                                    } catch (e: Throwable) {
                                        // A Throwable that is not an Exception is wrapped, so the
                                        // error action always gets an Exception.
                                        dispatch(SeatSelectScreenAction.ReportErrorAction(e as? Exception ?: Exception(e)))
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }
        }
    }
}
