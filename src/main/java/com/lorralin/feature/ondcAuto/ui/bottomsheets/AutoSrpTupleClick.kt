/*
 * Handles a tap on a search-result row. It resets the expanded row to 0 and records the tapped
 * option as selected. It then reports the item's category name and price to onClick as an
 * analytics action.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.runtime.MutableIntState
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcItems

internal class AutoSrpTupleClick(
    private val expandedIndex: MutableIntState,
    private val selectedIndex: MutableIntState,
    private val onClick: (OndcAutoBookingFlowActions.OnAutoSrpTupleClickedAnalyticAction) -> Unit,
    private val items: OndcItems
) : (Int) -> Unit {

    override fun invoke(selectedOption: Int) {
        expandedIndex.intValue = 0
        selectedIndex.intValue = selectedOption
        // A null category name or price is sent as an empty string.
        val analytics = OndcAutoBookingFlowActions.OnAutoSrpTupleClickedAnalyticAction(
            items.categoryDisplayName ?: "",
            items.categoryPrice?.value ?: ""
        )
        onClick(analytics)
    }
}
