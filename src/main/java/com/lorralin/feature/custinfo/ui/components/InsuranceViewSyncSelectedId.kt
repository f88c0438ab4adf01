package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.MutableIntState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

// Copies the item's selected list id into the local selection state
internal suspend fun insuranceViewSyncSelectedId(itemState: CustInfoScreenState.InsuranceItemState, selectedIdState: MutableIntState) {
    // Replaces any id picked locally with the id held in the item state.
    updateInsuranceSelectedId(
        selectedIdState,
        itemState.selectedListItemId
    )
}
