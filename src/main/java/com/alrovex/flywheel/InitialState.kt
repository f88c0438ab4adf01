package com.alrovex.flywheel

/**
 * The state a [StateReserve] starts from.
 */
class InitialState<S : State> private constructor(internal val state: S) {

    companion object {
        fun <S : State> set(state: S): InitialState<S> = InitialState(state)
    }
}
