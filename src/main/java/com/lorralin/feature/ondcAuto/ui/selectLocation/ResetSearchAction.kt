package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ResetSearchAction(
    private val actionSink: (OndchomeScreenActions) -> Unit,
    private val sheetHeight: MutableState<Dp>,
) : () -> Unit {
    override fun invoke() {
        // Same 460.dp that CancelBookingResultAction restores; keep the two in step.
        sheetHeight.setSheetHeight(460.dp)
        getSearchListData(actionSink)
    }
}
