/*
 * Tests StateReserve's dispatch pipeline and its reducer helpers. The first test builds a reserve
 * on a shared Default-dispatcher scope with two recording middlewares followed by skipMiddleware.
 * It starts collectors on actions and actionStates, dispatches three actions, and checks the final
 * state, the middleware and reducer call orders, and both streams. The second test calls reducers
 * directly with no reserve or scope. tearDown cancels the scope so each test's collectors end with
 * it.
 */
package com.alrovex.flywheel

import com.alrovex.flywheel.utilities.name
import com.alrovex.flywheel.utilities.skipMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class StateReserveTest {

    private data class CounterState(val count: Int = 0, val log: List<String> = emptyList()) : State
    private data class Add(val amount: Int) : Action
    private data class Note(val text: String) : Action
    private object ShowToast : SkipReducer

    /**
     * SupervisorJob keeps one failed child from cancelling the other collectors in the same test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() {
        scope.cancel()
    }

    @Test
    fun actionsPassMiddlewaresInOrderThenTheReducerAndSkipMiddlewareKeepsSkipReducerFromIt() = runBlocking {
        val middlewareLog = mutableListOf<String>()
        val reducerLog = mutableListOf<String>()
        // A middleware is curried: given next, it returns the action handler, which records the
        // action and forwards it. List order therefore sets log order.
        fun recording(name: String): Middleware<CounterState> = { _, _ ->
            { next -> { action -> middlewareLog += "$name:${action.name()}"; next(action) } }
        }
        val reserve = StateReserve(
            StateReserveConfig(scope, false),
            InitialState.set(CounterState()),
            { action, state ->
                reducerLog += action.name()
                // Actions other than Add leave the state unchanged.
                if (action is Add) state.copy(count = state.count + action.amount) else state
            },
            listOf(recording("first"), recording("second"), skipMiddleware)
        )
        // UNDISPATCHED starts each collector on this thread right away, so both are subscribed
        // before the first dispatch below.
        val actions = scope.async(start = CoroutineStart.UNDISPATCHED) { reserve.actions.take(3).toList() }
        // Two states, not three, because ShowToast never reaches the reducer.
        val actionStates = scope.async(start = CoroutineStart.UNDISPATCHED) { reserve.actionStates.take(2).toList() }

        reserve.dispatch(Add(2))
        reserve.dispatch(ShowToast)
        reserve.dispatch(Add(3))

        // 0 + 2 + 3 gives count 5.
        assertEquals(CounterState(count = 5), reserve.awaitState())
        assertEquals(
            listOf("first:Add", "second:Add", "first:ShowToast", "second:ShowToast", "first:Add", "second:Add"),
            middlewareLog
        )
        // The skipped action is still emitted on actions, but never reaches the reducer.
        assertEquals(listOf("Add", "Add"), reducerLog)
        assertEquals(listOf(Add(2), ShowToast, Add(3)), actions.await())
        // Each entry pairs an action with the state right after it: Add(2) gives 2, then Add(3)
        // gives 5.
        assertEquals(
            listOf(ActionState.Always(Add(2), CounterState(count = 2)), ActionState.Always(Add(3), CounterState(count = 5))),
            actionStates.await()
        )
    }

    @Test
    fun combinedReducersRunInOrderAndTypedReducersIgnoreOtherActions() {
        // A typed reducer runs only for Add; the Note case below passes the state through
        // unchanged.
        val add = reducerForAction<Add, CounterState> { action, state -> state.copy(count = state.count + action.amount) }
        val logCount: Reducer<CounterState> = { _, state -> state.copy(log = state.log + "count=${state.count}") }

        // add runs first, so logCount already sees count 2.
        assertEquals(CounterState(2, listOf("count=2")), combineReducers(add, logCount)(Add(2), CounterState()))
        assertEquals(CounterState(2, listOf("count=2")), add.plus(logCount)(Add(2), CounterState()))
        // Reversed order: logCount records count=0 before add raises it to 2.
        assertEquals(CounterState(2, listOf("count=0")), (logCount + add)(Add(2), CounterState()))
        assertEquals(CounterState(0, listOf("count=0")), combineReducers(add, logCount)(Note("x"), CounterState()))
    }
}
