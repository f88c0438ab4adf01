/*
 * Suspend helper that sends an insurance click with false as its first argument. It does so only
 * when the passport error flag is true and the stored selection is id 0.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.MutableIntState
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

internal suspend fun insuranceViewPassportClick(itemState: CustInfoScreenState.InsuranceItemState, onAction: (CustInfoAction) -> Unit, selectedIdState: MutableIntState) {
    // A null error flag returns early, so no action is sent.
    val valueToTestFor = itemState.showInsurancePassportError ?: return
    val valueYouWant = insuranceSelectedId(selectedIdState) == 0
    if(valueYouWant && valueToTestFor){
        onAction.invoke(CustInfoAction.OnInsuranceClicked(false,itemState,itemState.isFareUpdated, insuranceSelectedId(selectedIdState),null,itemState.calculateReturnTripInsurance))
    }
}
