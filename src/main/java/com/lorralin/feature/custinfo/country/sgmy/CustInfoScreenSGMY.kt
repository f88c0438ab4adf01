/*
 * Renders the customer-info list items for this screen by choosing a composable per item id. Two
 * ids are drawn here after casting the item to its concrete state type, and every other id goes to
 * the base screen's renderer.
 */
package com.lorralin.feature.custinfo.country.sgmy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.country.common.BaseCustInfoScreen
import com.lorralin.feature.custinfo.country.sgmy.ui.component.RefundGuaranteeComponentIntl
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.CustListUiItem
import com.lorralin.feature.custinfo.ui.components.TravelInsuranceComponent

class CustInfoScreenSGMY: BaseCustInfoScreen() {

    @Composable
    override fun BaseUIItems(
        modifier: Modifier,
        state: State<CustInfoScreenState>,
        dispatch: (Action) -> Unit,
        itemState: CustInfoItemState
    ) {
        // 14: insurance item, 21: refund guarantee item; everything else is drawn by the base screen
        when (itemState.id) {
            // Any item with id 14 must be an InsuranceItemState, because the cast below throws
            // ClassCastException otherwise.
            14 -> {
                // Vertical padding is zeroed and horizontal padding is set to 12dp; the incoming
                // modifier is not applied here.
                CustListUiItem(paddingBottom = 0.dp, paddingTop = 0.dp, paddingStart = 12.dp, paddingEnd = 12.dp) {
                    TravelInsuranceComponent(
                        data = itemState as CustInfoScreenState.InsuranceItemState,
                        dispatch = dispatch
                    )
                }
            }

            21 -> {
                // Any item with id 21 must be a RefundGuaranteeItemState, or this cast throws.
                val addonState = (itemState as CustInfoScreenState.RefundGuaranteeItemState)
                // With null addonData, nothing is emitted for this item and the base renderer is
                // not called.
                if (addonState.addonData != null) {
                    CustListUiItem {
                        RefundGuaranteeComponentIntl(addonState, dispatch)
                    }
                }
            }
            else -> {
                // All four arguments pass through unchanged.
                super.BaseUIItems(modifier, state, dispatch, itemState)
            }
        }
    }

}
