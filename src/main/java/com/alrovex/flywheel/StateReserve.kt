package com.alrovex.flywheel

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Holds one state and changes it only through actions.
 *
 * [dispatch] emits the action on [actions] at once, then passes it through the middlewares, in
 * list order, on the caller's thread. An action that leaves the last middleware is queued and
 * reduced, one at a time and in arrival order, in the config's scope: the new state goes to
 * [states] and the pair to [actionStates] (also when the state did not change). A middleware that
 * does not call next keeps the action from the reducer.
 */
class StateReserve<S : State>(
    val config: StateReserveConfig,
    initialState: InitialState<S>,
    private val reducer: Reducer<S>,
    middlewares: List<Middleware<S>>? = null
) {

    private val mutableStates = MutableStateFlow(initialState.state)

    // No replay: a collector sees only what is dispatched after it subscribed. The buffer never
    // fills, so emitting never suspends or drops for a slow collector.
    private val mutableActions = MutableSharedFlow<Action>(extraBufferCapacity = Int.MAX_VALUE)
    private val mutableActionStates =
        MutableSharedFlow<ActionState.Always<Action, S>>(extraBufferCapacity = Int.MAX_VALUE)
    private val mutableTransitions =
        MutableSharedFlow<Transition<S, Action>>(extraBufferCapacity = Int.MAX_VALUE)

    // Holds actions to reduce and awaitState requests, so a request is answered only after every
    // action queued before it. Requests left when the reserve terminates are cancelled.
    private val queue = Channel<Any>(Channel.UNLIMITED) { (it as? CompletableDeferred<*>)?.cancel() }

    val states: Flow<S> = mutableStates.asStateFlow()
    val actions: Flow<Action> = mutableActions.asSharedFlow()
    val actionStates: Flow<ActionState.Always<Action, S>> = mutableActionStates.asSharedFlow()

    // Side effects start their collectors in the config's scope, on other threads than the one that builds them and
    // dispatches the screen's first actions: reducing waits (a second at most) until each has subscribed, as a
    // collector that subscribes after an action's reduction never sees it.
    private val subscribers = ConcurrentLinkedQueue<CompletableDeferred<Unit>>()

    internal fun expectSubscriber(): CompletableDeferred<Unit> = CompletableDeferred<Unit>().also { subscribers.add(it) }
    val transitions: Flow<Transition<S, Action>> = mutableTransitions.asSharedFlow()

    private val middlewareChain: Dispatcher =
        middlewares.orEmpty().foldRight<Middleware<S>, Dispatcher>({ action -> queue.trySend(action) }) { middleware, next ->
            middleware(::dispatch, ::state)(next)
        }

    init {
        config.scope.launch {
            for (item in queue) {
                if (subscribers.isNotEmpty() && withTimeoutOrNull(1000) { while (true) subscribers.poll()?.await() ?: break } == null) subscribers.clear()
                if (item is Action) reduce(item) else {
                    @Suppress("UNCHECKED_CAST")
                    (item as CompletableDeferred<S>).complete(mutableStates.value)
                }
            }
        }
    }

    fun dispatch(action: Action) {
        mutableActions.tryEmit(action)
        middlewareChain(action)
    }

    /**
     * The current state, without waiting for queued actions.
     */
    fun state(): S = mutableStates.value

    /**
     * The state once every action queued before this call has been reduced.
     */
    suspend fun awaitState(): S {
        val request = CompletableDeferred<S>()
        if (queue.trySend(request).isFailure) return mutableStates.value
        return request.await()
    }

    /**
     * Stops taking actions and cancels the config's scope, and with it every side effect of this
     * reserve. Throws if that scope has no Job.
     */
    fun terminate() {
        queue.cancel()
        config.scope.cancel()
    }

    private fun reduce(action: Action) {
        val fromState = mutableStates.value
        val toState = try {
            reducer(action, fromState)
        } catch (e: Exception) {
            // A reducer that throws leaves the state as it was.
            mutableTransitions.tryEmit(Transition.InValid(fromState, action))
            return
        }
        mutableStates.value = toState
        mutableActionStates.tryEmit(ActionState.Always(action, toState))
        if (toState != fromState) mutableTransitions.tryEmit(Transition.Valid(fromState, action, toState))
    }
}
