/*
 * A callable object that sends onPrimoCoachMarkShown to onEvent on each invoke, and does nothing
 * when onEvent is null.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.bus.gems.srp.SrpCardActions

internal class SrpCardTypeOneCoachMarkShown(
    private val onEvent: ((SrpCardActions) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onEvent?.invoke(SrpCardActions.onPrimoCoachMarkShown)
    }
}
