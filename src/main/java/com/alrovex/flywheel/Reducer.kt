package com.alrovex.flywheel

typealias Dispatcher = (action: Action) -> Unit

typealias Reducer<S> = (action: Action, state: S) -> S

/**
 * Curried middleware: given the reserve's dispatch and state getter, and the next dispatcher in
 * the chain, returns the dispatcher that takes each action. Not calling next swallows the action.
 */
typealias Middleware<S> = (dispatch: Dispatcher, getState: () -> S) -> (next: Dispatcher) -> Dispatcher

/**
 * Runs the reducers in the given order, each on the state the previous one returned.
 */
fun <S : State> combineReducers(vararg reducers: Reducer<S>): Reducer<S> = { action, state ->
    reducers.fold(state) { currentState, reducer -> reducer(action, currentState) }
}

/**
 * This reducer first, then [other] on its result.
 */
operator fun <S : State> Reducer<S>.plus(other: Reducer<S>): Reducer<S> = { action, state ->
    other(action, this(action, state))
}

/**
 * Applies [reducer] to actions of type [A] only; any other action leaves the state as it is.
 */
inline fun <reified A : Action, S : State> reducerForAction(crossinline reducer: (A, S) -> S): Reducer<S> =
    { action, state -> if (action is A) reducer(action, state) else state }
