/*
 * Records whether a coach mark was shown, with a count, defaulting to false and zero.
 */
package com.lorralin.feature.srp.entities.states

data class CoachMarkState(
    val isShown: Boolean = false,
    val count: Int = 0
)
