/*
 * Effect body, run with a coroutine scope, that reports an automatic opt-in: when
 * insuranceData.perzOptIn is true it sends one OnInsuranceClicked action, and otherwise it sends
 * nothing.
 */
package com.lorralin.feature.custinfo.ui.components

import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import kotlinx.coroutines.CoroutineScope

class InsuranceViewOptInEffect(
    private val insuranceData: InsuranceDataPoko,
    private val onAction: (CustInfoAction) -> Unit,
    private val itemState: CustInfoScreenState.InsuranceItemState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (insuranceData.perzOptIn) {
            // A null insuranceOptIn counts as selected, the index is -1 rather than a list id, and
            // consent is sent as true.
            onAction(
                CustInfoAction.OnInsuranceClicked(
                    isInsuranceSelected = itemState.insuranceOptIn ?: true,
                    data = itemState,
                    isFareUpdated = itemState.isFareUpdated,
                    selectedIndex = -1,
                    isRapConsentSelected = true,
                    isInsuranceAvailForReturnTrip = itemState.calculateReturnTripInsurance
                )
            )
        }
    }
}
