package `in`.redbus.android.base.oneway

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor

/**
 * Reacts to the actions of a store. It registers itself with the store when built; each action is
 * handled on threadExecutorService, and results go back to the store through dispatch.
 */
abstract class BaseSideEffect(
    protected val store: Store<*>,
    protected val threadExecutorService: ThreadExecutor
) {

    init {
        store.addSideEffect(this)
    }

    abstract fun handle(action: Action)

    fun onAction(action: Action) {
        threadExecutorService.execute { handle(action) }
    }

    fun dispatch(action: Action) {
        store.dispatch(action)
    }

    /**
     * The store's current state, as the type the caller expects.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> state(): T = store.state as T

    /**
     * Releases what the side effect holds; the store calls it when it is cleared.
     */
    open fun clear() {}
}
