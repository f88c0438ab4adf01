/*
 * Returns the search view to its starting size by setting the sheet back to 460 dp, then requests
 * the search list data again through the action sink.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ResetSearchAction(
    private val actionSink: (Action) -> Unit,
    private val sheetHeight: MutableState<Dp>,
) : () -> Unit {
    override fun invoke() {
        sheetHeight.value = 460.dp
        getSearchListData(actionSink)
    }
}
