/*
 * Renders the boarding-point entry of a BpDp lazy list by passing preference data to BpDpListView.
 * getPrefItemList and getPrefTitle derive the items and title from the BpDpDataProperties.
 * Closest-point selection goes through BpDpListViewClosestFalseHandler, which always reports
 * false.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpDataProperties
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState

internal class BpDpListViewBoardingPointItem(
    private val prefDecision: BpDpDataProperties,
    private val preferredCount: Int,
    private val boardingPoint: BoardingPointData,
    private val coachMarkState: BPDPCoachMarkState,
    private val onSelect: (Any?) -> Unit,
    private val onDismiss: (Any?) -> Unit,
    private val onClosestSelect: (BoardingPointData, String, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val items = getPrefItemList(prefDecision)
        val title = getPrefTitle(prefDecision)
        // remember is keyed on onClosestSelect, so recompositions reuse the same handler and a new
        // one is built only when that callback changes.
        val onClosestFalse = remember(onClosestSelect) { BpDpListViewClosestFalseHandler(onClosestSelect) }
        // In boarding-point mode, isClosestAllowed is fixed to false and popularTextNo to null,
        // unlike the popular item.
        BpDpListView(
            items = items,
            title = title,
            preferredCount = preferredCount,
            isClosestAllowed = false,
            boardingPoint = boardingPoint,
            isBoardingPoint = true,
            popularTextNo = null,
            coachMarkState = coachMarkState,
            onSelect = onSelect,
            onDismiss = onDismiss,
            onClosestSelect = onClosestFalse
        )
    }
}
