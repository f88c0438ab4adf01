/*
 * Reports error actions to Crashlytics along with the screen's seat-select input and the names of
 * actions seen so far. Init starts two collectors on the same action stream: one records each
 * action's name in a shared set, the other handles each ErrorAction. Exceptions inside either
 * handler are printed and swallowed.
 */
package com.lorralin.seatselect.domain.sideeffects

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class SeatSelectErrorSideEffect(
    private val crashlytics: FirebaseCrashlytics,
    stateReserve: StateReserve<SeatSelectScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<SeatSelectScreenState>(stateReserve, dispatchers) {

    // Names of dispatched actions, attached to crash reports
    private val actionNames = mutableSetOf<String>()

    init {
        // UNDISPATCHED runs the collector at once, before init returns, instead of waiting for the
        // dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions
                .filterIsInstance<ErrorAction>()
                .collect { handleErrorAction(it) }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.collect { handleActions(it) }
        }
    }

    private fun handleActions(action: Action) {
        try {
            // Repeated actions add one entry; mutableSetOf keeps first-seen order for the joined
            // list.
            actionNames.add(action.name())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun handleErrorAction(action: ErrorAction) {
        val seatSelectInput = try {
            state().seatSelectInput
        } catch (e: Exception) {
            e.printStackTrace()
            // If state cannot be read, the exception is not recorded at all.
            return
        }

        try {
            // With null input, no keys are set but the exception is still recorded.
            if (seatSelectInput != null) {
                crashlytics.setCustomKey("seatSelectInput", seatSelectInput.toString())
                crashlytics.setCustomKey("actions", actionNames.joinToString())
            }
            crashlytics.recordException(action.exception)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
