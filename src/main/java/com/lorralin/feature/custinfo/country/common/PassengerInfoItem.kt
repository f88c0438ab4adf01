/*
 * Renders the passenger entry by handing its PassengerDetailsItemState and the action callback,
 * unchanged, to PassengerInfoComponent, which emits actions through that callback.
 */
package com.lorralin.feature.custinfo.country.common

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable

import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.PassengerInfoComponent

@Composable
internal fun PassengerInfoItem(
    state: CustInfoScreenState.PassengerDetailsItemState,
    callback: (Action?) -> Unit
) {
    PassengerInfoComponent(state, callback)
}
