/*
 * Renders the invoice-details entry by handing its item state and the action callback, unchanged,
 * to InvoiceDetailsComponent, which emits actions through that callback.
 */
package com.lorralin.feature.custinfo.country.common

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable

import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.InvoiceDetailsComponent

@Composable
internal fun InvoiceDetailsItem(
    state: CustInfoScreenState.InvoiceDetailsItemState,
    callback: (Action?) -> Unit
) {
    InvoiceDetailsComponent(state, callback)
}
