package `in`.redbus.android.base.flywheel

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.State
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Abstract base class for implementing side effects in the context of a Flywheel StateReserve.
 *
 * A `GenericSideEffect` provides a reusable structure for interacting with the
 * `StateReserve` while keeping side effect logic grouped.
 *
 * ## Responsibilities:
 * - Acts as a logical container for side effect functionality.
 * - Gives access to the [StateReserve], its dispatch/subscription interfaces, and the coroutine scope.
 * - Exposes helpers for reading the current state or awaiting it asynchronously.
 *
 * @property stateReserve The `StateReserve` the side effect works on.
 * @property dispatchers Access to coroutine dispatchers.
 */
public abstract class GenericSideEffect(
    private val stateReserve: StateReserve<*>,
    public val dispatchers: DispatcherProvider,
) {

    /**
     * Returns the current [State] from [StateReserve] cast to the caller's expected type [S].
     *
     * ```
     * val state = sideEffect.state<PoetryState>()
     * ```
     *
     * @return Current [State] of the stored [StateReserve], or `null` if it is not a [State].
     */
    public fun <S : State> state(): S? = stateReserve.state() as? S

    /**
     * Suspends until a state is available from [StateReserve].
     *
     * ```
     * val state = sideEffect.awaitState<PoetryState>()
     * ```
     *
     * @return The [State] cast to [S], or `null` if the awaited value is not a [State].
     */
    public suspend fun <S : State> awaitState(): S? = stateReserve.awaitState() as? S

    /**
     * Dispatches an [Action] back into the [StateReserve]. This allows for side effects to
     * trigger further state transitions.
     *
     * @param action Any action to be dispatched to the state reserve.
     */
    public fun dispatch(action: Action) = stateReserve.dispatch(action)

    /**
     * Exposes the full [Flow] of [Action]s dispatched into the [StateReserve].
     */
    public val actions: Flow<Action> = stateReserve.actions

    /**
     * Flow of [ActionState.Always] events from the [StateReserve].
     */
    public val actionStates: Flow<ActionState.Always<Action, State>> = stateReserve.actionStates

    /**
     * Access to the [CoroutineScope] configured on the [StateReserve].
     */
    public val scope: CoroutineScope = stateReserve.config.scope

    /**
     * Typed as Any, so collectors must check the element type themselves. Like the other streams,
     * it is captured from the state reserve once, during construction.
     */
    public val transitions: Flow<Any> = stateReserve.transitions

}
