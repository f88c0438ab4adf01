/*
 * A process-wide bus for Action values. Senders push through awaitDispatch or dispatch into one
 * shared flow, and collectors read it as commonActions. Nothing is replayed, so only current
 * collectors see an action.
 */
package `in`.redbus.android.communicator

import android.util.Log
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

object ActionsCommunicator {

    private val actionsFlow = MutableSharedFlow<Action>(extraBufferCapacity = 64)
    private val commonActionsFlow: Flow<Action> = actionsFlow

    suspend fun awaitDispatch(action: Action) {
        actionsFlow.emit(action)
    }

    fun dispatch(action: Action) {
        // tryEmit returns false when the 64-slot extra buffer is full behind a slow collector; the
        // action is then dropped and only logged.
        val isEmit = actionsFlow.tryEmit(action)
        if (!isEmit) {
            Log.e("CommonCommunicator", "Not emitted = ${action.name()}")
        }
    }

    val commonActions: Flow<Action> get() = commonActionsFlow
}
