package `in`.redbus.android.base.oneway

import com.alrovex.flywheel.Action

/**
 * A part of a store's reduce: the new state for an action.
 */
interface Reducer<S> {
    fun reduce(action: Action, currentState: S): S
}
