/*
 * Pairs an action with a state in three data classes of identical shape, so only the variant's
 * type tells them apart.
 */
package com.alrovex.flywheel

/**
 * Both type parameters are covariant, so a pair of subtypes fits where a pair of supertypes is
 * expected.
 */
interface ActionState<out A : Action, out S : State> {
    val action: A
    val state: S

    data class OnEnter<out A : Action, out S : State>(override val action: A, override val state: S) :
        ActionState<A, S>
    data class Always<out A : Action, out S : State>(override val action: A, override val state: S) :
        ActionState<A, S>
    data class OnExit<out A : Action, out S : State>(override val action: A, override val state: S) :
        ActionState<A, S>
}
