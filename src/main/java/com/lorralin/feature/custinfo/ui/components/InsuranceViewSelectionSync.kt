/*
 * Recomputes the selected insurance list id from item state and insurance data, stores it in the
 * shared selectedItemId, and always reports it, even when it is unchanged.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.runtime.MutableIntState
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import kotlinx.coroutines.CoroutineScope

class InsuranceViewSelectionSync(
    private val itemState: CustInfoScreenState.InsuranceItemState,
    private val showConsent: Boolean,
    private val insuranceData: InsuranceDataPoko,
    private val onAction: (CustInfoAction) -> Unit,
    private val selectedItemId: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        selectedItemId.intValue = when (itemState.insuranceOptIn) {
            // Opted in gives 0 when consentYesListItemState is false. Otherwise it gives 2 when
            // consent is not shown, or when consent is shown and 2 is already selected, and 0 in
            // any other case.
            true  -> when {
                !itemState.consentYesListItemState -> 0
                showConsent && selectedItemId.intValue == 2 -> 2
                !showConsent -> 2
                else -> 0
            }
            false -> 1
            // No choice yet gives 2 with perzOptIn and a yes consent, 1 with perzOptIn alone, and
            // -1 otherwise.
            null  -> when {
                insuranceData.perzOptIn && insuranceData.cta?.yesConsent != null -> 2
                insuranceData.perzOptIn -> 1
                else -> -1
            }
        }
        onAction(CustInfoAction.ListItemIdUpdateAction(selectedItemId.intValue))
    }
}
