/*
 * A callable object that forwards PrimoIconClicked to onEvent whenever it is invoked. With a null
 * onEvent the call does nothing.
 */
package com.belvalix.rubi.bus.gems.srp.one

import com.belvalix.rubi.bus.gems.srp.SrpCardActions

internal class SrpCardTypeOnePrimoIconClicked(
    private val onEvent: ((SrpCardActions) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onEvent?.invoke(SrpCardActions.PrimoIconClicked)
    }
}
