/*
 * Renders the donation entry by handing its RedbusCareDonationItemState and the action callback,
 * unchanged, to RedBusCareDonationComponent, which emits actions through that callback.
 */
package com.lorralin.feature.custinfo.country.common

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable

import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.RedBusCareDonationComponent

@Composable
internal fun RedBusCareDonationItem(
    state: CustInfoScreenState.RedbusCareDonationItemState,
    callback: (Action?) -> Unit
) {
    RedBusCareDonationComponent(state,  callback)
}
