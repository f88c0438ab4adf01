package `in`.redbus.android.base.flywheel

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.State

/**
 * An action carrying a reducer that maps the current state to a new state.
 *
 * @param reducer A lambda that takes the current state and returns a new, updated state.
 */
internal data class SetStateAction<S : State>(val reducer: (S) -> S) : Action
