/*
 * Flywheel state holding the optional support and bus operator texts.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.State

data class NeedHelpCardUIState(
    val support: String?,
    val busOperator: String?
) : State
