/*
 * Indonesia-specific customer info screen that changes how single list items are drawn, chosen by
 * the item's numeric id. Id 14 is cast to an insurance state and shown with the Indonesian travel
 * insurance component. Id 21 is cast to a refund guarantee state and shown with the international
 * refund component only when its add-on data exists. Every other id goes to the base screen's
 * rendering.
 */
package com.lorralin.feature.custinfo.country.indonesia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.country.common.BaseCustInfoScreen
import com.lorralin.feature.custinfo.country.indonesia.ui.component.TravelInsuranceComponentIDN
import com.lorralin.feature.custinfo.country.sgmy.ui.component.RefundGuaranteeComponentIntl
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.CustListUiItem

class CustInfoScreenIDN : BaseCustInfoScreen() {

    @Composable
    override fun BaseUIItems(
        modifier: Modifier,
        state: State<CustInfoScreenState>,
        dispatch: (Action) -> Unit,
        itemState: CustInfoItemState
    ) {
        when(itemState.id) {
            14 -> {
                // The cast assumes every item with id 14 is an InsuranceItemState; any other type
                // throws ClassCastException.
                CustListUiItem(
                    content = {
                        TravelInsuranceComponentIDN(
                            data = itemState as CustInfoScreenState.InsuranceItemState,
                            dispatch,
                        )
                    }
                )
            }
            21 -> {
                // A null addonData emits nothing for this item, and the item is not passed to the
                // base class either.
                if ((itemState as CustInfoScreenState.RefundGuaranteeItemState).addonData != null) {
                    CustListUiItem(
                        content = {
                            RefundGuaranteeComponentIntl(
                                data = itemState as CustInfoScreenState.RefundGuaranteeItemState,
                                dispatch,
                            )
                        }
                    )
                }
            }
            else -> {
                super.BaseUIItems(modifier, state, dispatch, itemState)
            }
        }
    }
}
