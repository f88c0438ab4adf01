/*
 * Renders one customer info screen item. The item with id 14 is drawn here, and every other id
 * goes to the base screen. For id 14, a list item wraps the travel insurance component, which gets
 * the passenger list from screen item 15, the insurance item state and the dispatch callback.
 */
package com.lorralin.feature.custinfo.country.latam.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.country.common.BaseCustInfoScreen
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.components.CustListUiItem
import com.lorralin.feature.custinfo.ui.components.TravelInsuranceComponent

internal class CustInfoScreenLATAM : BaseCustInfoScreen() {

    @Composable
    override fun BaseUIItems(
        modifier: Modifier,
        state: State<CustInfoScreenState>,
        dispatch: (Action) -> Unit,
        itemState: CustInfoItemState,
    ) {
        // Only id 14 is handled here. Any case added before else also skips the base rendering.
        when (itemState.id) {
            14 -> {
                CustListUiItem {
                    // Item 15 holds the passenger details state
                    val paxDetailsItem =
                        state.value.custInfoScreenItemStates[15]
                                as CustInfoScreenState.PassengerDetailsItemState
                    // itemState must be an InsuranceItemState when its id is 14, or the cast
                    // throws.
                    TravelInsuranceComponent(
                        paxDetailsItem.passengerList,
                        itemState as CustInfoScreenState.InsuranceItemState,
                        dispatch
                    )
                }
            }
            else -> {
                super.BaseUIItems(modifier, state, dispatch, itemState)
            }
        }
    }
}
