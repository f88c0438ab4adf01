/*
 * Renders the insurance entry from its item state plus the screen-wide isInsuranceUserInteracted
 * flag, passing the callback on to InsuranceViewComponent.
 */
package com.lorralin.feature.custinfo.country.common

import com.alrovex.flywheel.Action
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.InsuranceViewComponent

@Composable
fun InsuranceItem(
    screenState: State<CustInfoScreenState>,
    it: CustInfoScreenState.InsuranceItemState,
    callback: (Action?) -> Unit
) {
    // Reading screenState.value here makes this item recompose whenever the screen state changes.
    InsuranceViewComponent(it, screenState.value.isInsuranceUserInteracted, callback)
}
