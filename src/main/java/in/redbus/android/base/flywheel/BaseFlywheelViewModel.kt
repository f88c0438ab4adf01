package `in`.redbus.android.base.flywheel

import androidx.lifecycle.ViewModel
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.State
import com.alrovex.flywheel.StateReserve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * A base class for ViewModels built on the Flywheel library.
 *
 * This class wraps the Flywheel `StateReserve` and provides a convenient interface for working
 * with its state and actions, exposing Flow-based APIs for state, actions, and events.
 *
 * @param S The type of the state object managed by this ViewModel. Must implement the `State` interface.
 * @param initialState The initial state of the ViewModel.
 * @param stateReserve The `StateReserve` instance responsible for managing the state, actions, and subscriptions.
 *
 * Key features:
 * - **Lifecycle awareness:** Terminates the state reserve when the ViewModel is cleared.
 * - **Reactive state and action streams:** Exposes Kotlin Flows for states, actions, navigation and one-off events.
 * - **Dispatching:** Allows dispatching actions into the state reserve.
 *
 * Usage:
 * ```
 * class MyViewModel(
 *     initialState: MyState,
 *     stateReserve: StateReserve<MyState>
 * ) : BaseFlywheelViewModel<MyState>(initialState, stateReserve) {
 *     // Observe states/actions and dispatch actions.
 * }
 * ```
 *
 * @see State
 * @see Action
 * @see StateReserve
 */
public open class BaseFlywheelViewModel<out S : State>(
    private val initialState: S,
    private val stateReserve: StateReserve<S>,
) : ViewModel() {

    /**
     * Computed on first access. Anonymous subclasses have no simple name, so they log under the
     * fallback tag.
     */
    val TAG by lazy { this::class.simpleName ?: "FlywheelViewModel" }

    /**
     * These streams and the scope are read from the state reserve once, during construction.
     */
    public val actions: Flow<Action> = stateReserve.actions

    public val actionStates: Flow<ActionState.Always<Action, S>> = stateReserve.actionStates

    public val scope: CoroutineScope = stateReserve.config.scope

    public val states: Flow<S> = stateReserve.states

    /**
     * Suspends until the [StateReserve] provides a state of type [S] and returns it.
     *
     * **Example:**
     * ```
     * viewModel.dispatch(UserAction.DoSomething)
     * val state = viewModel.awaitState()
     * ```
     *
     * @return The [State] of type [S] provided by the associated StateReserve.
     */
    public suspend fun awaitState(): S = stateReserve.awaitState()

    /**
     * Dispatches the given [action] into the associated [StateReserve].
     *
     * @param action The action to be dispatched to the state reserve.
     */
    public fun dispatch(action: Action): Unit = stateReserve.dispatch(action)

    /**
     * Calls super first, then terminates the reserve. Any exception from terminate is swallowed,
     * so clearing the ViewModel never throws.
     */
    public override fun onCleared() {
        super.onCleared()
        runCatching(stateReserve::terminate)
    }

    /**
     * Unchecked cast: S is erased at runtime, so a state of the wrong type fails where it is used,
     * not here.
     */
    public fun state(): S = stateReserve.state() as S

    /**
     * Must stay below the actions property, since initializers run in declaration order. Each
     * collector of this filtered flow collects actions separately.
     */
    public val eventActions = actions.filterIsInstance<EventAction>()

    public val navigateActions = actions.filterIsInstance<NavigateAction>()
}
