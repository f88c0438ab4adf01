/*
 * Handles a change of selection. When the picked id differs from the stored one, it stores the new
 * id, reports it as a list item update, then sends an insurance click with the item's fare and
 * return-trip flags.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.MutableIntState
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

internal class InsuranceViewSelectionChange(
    private val onAction: (CustInfoAction) -> Unit,
    private val itemState: CustInfoScreenState.InsuranceItemState,
    private val selectedIdState: MutableIntState
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Id 0 marks the insurance option, so any other id is sent as not insurance.
        val isInsurance = it == 0
        // Equal ids send nothing, so picking the current option again has no effect.
        if (it != insuranceSelectedId(selectedIdState)) {
            updateInsuranceSelectedId(selectedIdState, it as Int)
            onAction(CustInfoAction.ListItemIdUpdateAction(insuranceSelectedId(selectedIdState)))
            onAction(
                CustInfoAction.OnInsuranceClicked(
                    isInsurance,
                    itemState,
                    itemState.isFareUpdated,
                    insuranceSelectedId(selectedIdState),
                    null,
                    itemState.calculateReturnTripInsurance
                )
            )
        }
    }
}
