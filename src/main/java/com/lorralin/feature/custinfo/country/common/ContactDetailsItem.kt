/*
 * Renders the contact-details entry by handing its item state and the action callback, unchanged,
 * to ContactDetailsComponent, which emits actions through that callback.
 */
package com.lorralin.feature.custinfo.country.common

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable

import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.ContactDetailsComponent

@Composable
internal fun ContactDetailsItem(
    state: CustInfoScreenState.ContactDetailsItemState,
    callback: (Action?) -> Unit
) {
    ContactDetailsComponent(state, callback)
}
