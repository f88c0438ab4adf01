package com.alrovex.flywheel

/**
 * One step of a [StateReserve]: [Valid] when the reducer took [action] from [fromState] to a
 * different state, [InValid] when the reducer threw on it and the state stayed [fromState].
 */
sealed class Transition<out S : State, out A : Action> {
    abstract val fromState: S
    abstract val action: A

    data class Valid<out S : State, out A : Action>(
        override val fromState: S,
        override val action: A,
        val toState: S
    ) : Transition<S, A>()

    data class InValid<out S : State, out A : Action>(
        override val fromState: S,
        override val action: A
    ) : Transition<S, A>()
}
