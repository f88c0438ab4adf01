/*
 * Renders the boarding-pass entry by handing its item state and the action callback, unchanged, to
 * BoardingPassComponent, which emits actions through that callback.
 */
package com.lorralin.feature.custinfo.country.common

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable

import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.BoardingPassComponent

@Composable
internal fun BoardingPassItem(
    state: CustInfoScreenState.BoardingPassItemState,
    callback: (Action?) -> Unit
) {
    BoardingPassComponent(state, callback)
}
