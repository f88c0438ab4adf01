/*
 * Handles an action on a booking-preference list row. It reports the chosen provider's name, the
 * category name and the provider's price as analytics. It then stores the position that getItemPos
 * returns for providerIndex and itemIndex as the selected item.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.runtime.MutableIntState
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcProvider

internal class BookingPreferenceChange(
    private val onChange: (OndcAutoBookingFlowActions.OnBookingPrefChangedAnalyticAction) -> Unit,
    private val providers: List<OndcProvider>,
    private val providerIndex: Int,
    private val categoryName: String,
    private val selectedItem: MutableIntState,
    private val itemIndex: Int
) : (ListItemAction) -> Unit {

    override fun invoke(action: ListItemAction) {
        // providerIndex must be a valid index into providers, or this lookup throws; a null price
        // is sent as an empty string.
        val analytics = OndcAutoBookingFlowActions.OnBookingPrefChangedAnalyticAction(
            providers[providerIndex].providerName,
            categoryName,
            providers[providerIndex].price?.value ?: ""
        )

        onChange(analytics)
        when (action) {
            is ListItemAction.ItemClicked -> selectedItem.intValue = getItemPos(providerIndex,itemIndex)
            is ListItemAction.actionClicked -> selectedItem.intValue = getItemPos(providerIndex,itemIndex)
        }
    }
}
