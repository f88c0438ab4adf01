/*
 * Pairs a shown flag with a count, which default to false and zero.
 */
package com.lorralin.feature.seatlayout.entities.states

data class CoachMarkState(
    val isShown: Boolean = false,
    val count: Int = 0
)
