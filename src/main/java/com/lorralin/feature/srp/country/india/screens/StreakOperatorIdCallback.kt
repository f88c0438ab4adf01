/*
 * Turns a clicked operator id into a SetStreakOperatorIdAction carrying the list index; a null
 * onAction ignores clicks.
 */
package com.lorralin.feature.srp.country.india.screens

import com.lorralin.feature.srp.entities.actions.SrpScreenAction

class StreakOperatorIdCallback(
    private val onAction: ((SrpScreenAction) -> Unit)?,
    private val index: Int,
) : (Long) -> Unit {
    override fun invoke(operatorId: Long) {
        // toInt() keeps only the low 32 bits of larger ids.
        onAction?.invoke(SrpScreenAction.SetStreakOperatorIdAction(operatorId.toInt(), index))
    }
}
