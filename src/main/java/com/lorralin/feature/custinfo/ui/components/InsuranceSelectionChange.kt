/*
 * Handles a new selection in the insurance option list. It updates the shared selectedItemId and
 * reports the change through three actions, in order.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.MutableIntState
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

class InsuranceSelectionChange(
    private val onAction: (CustInfoAction) -> Unit,
    private val itemState: CustInfoScreenState.InsuranceItemState,
    private val selectedItemId: MutableIntState
) : (Any) -> Unit {
    override fun invoke(selectedId: Any) {
        // Ids 0 and 2 mean opting in, and any other id means declining; for example, 1 gives
        // false.
        val insuranceOptIn = selectedId == 0 || selectedId == 2
        // Selecting the already selected id sends nothing; a non-Int id that differs makes the
        // cast below throw.
        if (selectedId != selectedItemId.intValue) {
            selectedItemId.intValue = selectedId as Int
            onAction(CustInfoAction.ListItemIdUpdateAction(selectedItemId.intValue))
            // Sent after the id update and before the interaction flag; consent is passed as null
            // here.
            onAction(
                CustInfoAction.OnInsuranceClicked(
                    isInsuranceSelected = insuranceOptIn,
                    data = itemState,
                    isFareUpdated = itemState.isFareUpdated,
                    selectedIndex = selectedItemId.intValue,
                    isRapConsentSelected = null,
                    isInsuranceAvailForReturnTrip = itemState.calculateReturnTripInsurance
                )
            )
            onAction(CustInfoAction.InsuranceItemUserInteraction(true))
        }
    }
}
