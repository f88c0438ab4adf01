package `in`.redbus.android.base.oneway

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.StoreThreadService
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds a screen's state. Each dispatched action is reduced into a new state on the store thread
 * (or on the caller's thread when there is none); the state subscribers then get the new state and
 * the registered side effects get the action.
 */
abstract class Store<S>(
    initialState: S,
    private val storeThread: ThreadExecutor? = StoreThreadService()
) {

    @Volatile
    var state: S = initialState
        private set

    private val stateSubscribers = CopyOnWriteArrayList<(S) -> Unit>()

    private val sideEffects = CopyOnWriteArrayList<BaseSideEffect>()

    abstract fun reduce(action: Action, currentState: S): S

    fun dispatch(action: Action) {
        if (storeThread == null) {
            process(action)
        } else {
            storeThread.execute { process(action) }
        }
    }

    @Synchronized
    private fun process(action: Action) {
        val newState = reduce(action, state)
        // A state the reducer left as it was is not sent again: a subscriber that dispatches on each state (the ticket
        // screen's cancel sheet reports itself shown) would otherwise never stop.
        if (newState !== state) {
            state = newState
            stateSubscribers.forEach { it(newState) }
        }
        sideEffects.forEach { it.onAction(action) }
    }

    fun subscribe(subscriber: (S) -> Unit) {
        stateSubscribers.add(subscriber)
    }

    fun unsubscribe(subscriber: (S) -> Unit) {
        stateSubscribers.remove(subscriber)
    }

    fun addSideEffect(sideEffect: BaseSideEffect) {
        sideEffects.addIfAbsent(sideEffect)
    }

    fun removeSideEffect(sideEffect: BaseSideEffect) {
        sideEffects.remove(sideEffect)
    }

    /**
     * Drops every subscriber and side effect, e.g. when the screen is gone.
     */
    fun clear() {
        stateSubscribers.clear()
        sideEffects.forEach { it.clear() }
        sideEffects.clear()
    }
}
