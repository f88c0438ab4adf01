/*
 * Reports error actions to Crashlytics together with context about the screen. Two collectors
 * start in init: one adds the name of every action to a shared set, and the other takes only
 * ErrorAction values. For each error it sets the screen input and the joined action names as
 * custom keys, then records the exception. Failures while reporting are caught and printed.
 */
package com.lorralin.vehicledetail.domain.sideffects

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class VehicleDetailErrorSideEffect(
    private val firebaseCrashlytics: FirebaseCrashlytics,
    stateReserve: StateReserve<VehicleDetailScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<VehicleDetailScreenState>(stateReserve, dispatchers) {

    /**
     * Being a set, each action name appears once however often it is dispatched, and joinToString
     * lists the names in first-seen order.
     */
    private val actionNames = mutableSetOf<String>()

    init {

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<ErrorAction>()
                .collect(::handleErrorAction)
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect(::handleActions)
        }

    }

    private fun handleActions(action: Action) {
        try {
            actionNames.add(action.name())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun handleErrorAction(action: ErrorAction) {
        try {
            // A failure while reading state is caught by the outer try and skips recording the
            // exception.
            val vehicleDetailInput = state().vehicleDetailInput
            try {
                // Custom keys are set only when an input exists; the exception is recorded either
                // way.
                vehicleDetailInput?.run {
                    firebaseCrashlytics.setCustomKey(
                        "vehicleDetailInput",
                        this.toString()
                    )
                    firebaseCrashlytics.setCustomKey(
                        "actions", actionNames.joinToString()
                    )
                }
                firebaseCrashlytics.recordException(action.exception)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
