/*
 * Turns list item clicks into an expand or collapse of the shared flag and reports the result
 * through onAction. Other list actions do nothing.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.MutableState
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction

internal class ItemClickHandler(
    private val expandedState: MutableState<Boolean>,
    private val onAction: (CustInfoAction) -> Unit
) {
    operator fun invoke(it: ListItemAction) {
        when (it) {
            is ListItemAction.ItemClicked, is ListItemAction.actionClicked -> {
                // The flag is flipped before the action is built, so the action carries the new
                // value: a collapsed item (false) becomes true, and true is reported.
                expandedState.value = !expandedState.value
                onAction(CustInfoAction.UpdateInsuranceMoreDetailsExpandedState(expandedState.value))
            }

            else -> {}
        }
    }
}
