/*
 * Intent pairs a state with a set of actions, and Render is a callback that takes a state.
 */
@file:JvmName("ViewStateManagerKt")

package com.lorralin.core.utils.flywheelUtils

typealias Intent<S, A> = Pair<S, Set<A>>
typealias Render<S> = (S) -> Unit
