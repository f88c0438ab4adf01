/*
 * Turns event actions from the action stream into on-screen feedback. One coroutine started at
 * construction keeps only EventAction items, reaches the activity through a weak reference, and
 * handles each item on the main dispatcher, where a ShowToastAction becomes a Toast.
 */
package com.lorralin.vehicledetail.domain.sideffects

import android.widget.Toast
import androidx.activity.ComponentActivity
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.common.actions.ShowSnackBarAction
import `in`.redbus.android.common.actions.ShowToastAction
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.withContext

class VehicleDetailEventSideEffect(
    activity: WeakReference<ComponentActivity>,
    val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<VehicleDetailScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VehicleDetailScreenState>(stateReserve, dispatchers) {
    private val logTag = "VD_SE_EVENT"

    init {
        // UNDISPATCHED runs the block at once on the constructing thread up to its first
        // suspension, so collection begins during init instead of waiting for the dispatcher to
        // schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions
                .filterIsInstance<EventAction>()
                .collect { action ->
                    // The action name is resolved but its result is not used.
                    action.name()
                    // Once the activity has been garbage-collected, get() returns null and the
                    // event is dropped without any UI.
                    activity.get()?.apply {
                        // Toasts must be created and shown on the main thread, whichever
                        // dispatcher the collector runs on.
                        withContext(this@VehicleDetailEventSideEffect.dispatchers.main) {
                            when (action) {
                                is ShowToastAction -> {
                                    // The activity serves as the Toast's context, and the action's
                                    // duration is passed through unchanged.
                                    Toast.makeText(
                                        this@apply,
                                        action.message,
                                        action.duration
                                    ).show()
                                }

                                is ShowSnackBarAction -> {
                                    TODO()
                                }
                            }
                        }
                    }
                }
        }
    }
}
