/*
 * Specialises the base screen by overriding how single list items render. Two item ids get their
 * own components here, and every other id falls back to BaseCustInfoScreen's rendering.
 */
package com.lorralin.feature.custinfo.country.india

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.AppUrlUtil
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.country.common.BaseCustInfoScreen
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.CustListUiItem
import com.lorralin.feature.custinfo.ui.components.InvoiceDetailsComponent
import com.lorralin.feature.custinfo.ui.components.TermsAndConditionComponent

class CustInfoScreenIND : BaseCustInfoScreen() {

    @Composable
    override fun BaseUIItems(
        modifier: Modifier,
        state: State<CustInfoScreenState>,
        dispatch: (Action) -> Unit,
        itemState: CustInfoItemState
    ) {
        // Items are matched only by numeric id, so these ids must match the ones the state assigns
        // to these items, or the base version is drawn instead.
        when (itemState.id) {
            // GST / invoice details item
            9 -> {
                // The cast throws if the item with id 9 is not an InvoiceDetailsItemState. The
                // component receives a copy with snippetText set to gst_disclaimer, so the item
                // held in state keeps its own snippet.
                CustListUiItem(content = {
                    itemState as CustInfoScreenState.InvoiceDetailsItemState
                    InvoiceDetailsComponent(
                        itemState.copy(snippetText = R.string.gst_disclaimer),
                        dispatch
                    )
                })
            }

            // Terms and conditions item
            11 -> {
                // Unlike the invoice row, this row gets 24 dp start and end padding. Its terms URL
                // is looked up with AppUrlUtil.getAppCountryURLs using key 8.
                CustListUiItem(
                    paddingStart = 24.dp,
                    paddingEnd = 24.dp,
                    content = {
                        TermsAndConditionComponent(
                            AppUrlUtil.getAppCountryURLs(8),
                            dispatch
                        )
                    })
            }

            else -> {
                super.BaseUIItems(modifier, state, dispatch, itemState)
            }
        }
    }
}
