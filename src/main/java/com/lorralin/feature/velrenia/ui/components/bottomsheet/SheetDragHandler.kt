/*
 * Reacts to a drag on the sheet: if the sheet is fully expanded, it launches a coroutine that
 * settles it into the partially expanded state and, when scratching was still IN_PROGRESS, marks
 * it COMPLETED and emits RtoScratchCardDone.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.belvalix.rubi.crystals.scratch.ScratchCardStatus
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SheetDragHandler(
    private val scaffoldState: BottomSheetScaffoldState,
    private val scope: CoroutineScope,
    private val scratchStatus: MutableState<ScratchCardStatus>,
    private val onAction: (VelreNiaAction) -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Drags in any other sheet state are ignored, and the offset itself is never read.
        if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
            scope.launch {
                scaffoldState.bottomSheetState.partialExpand()
                // This runs only after partialExpand returns; NOT_STARTED and COMPLETED statuses
                // are left as they are.
                if (scratchStatus.value == ScratchCardStatus.IN_PROGRESS) {
                    scratchStatus.value = ScratchCardStatus.COMPLETED
                    onAction(VelreNiaAction.RtoScratchCardDone)
                }
            }
        }
    }
}
