/*
 * Renders the popular-points entry of a BpDp lazy list through BpDpListView. The items, title and
 * popular text come directly from the BpDpDataProperties. Closest selections go through
 * BpDpListViewClosestFlagHandler, which keeps the flag that BpDpListView supplies.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.uistate.busdetails.entitites.general.BpDpDataProperties
import com.lorralin.feature.seatlayout.entities.states.BPDPCoachMarkState

internal class BpDpListViewPopularItem(
    private val prefDecision: BpDpDataProperties,
    private val preferredCount: Int,
    private val isClosestAllowed: Boolean,
    private val boardingPoint: BoardingPointData,
    private val coachMarkState: BPDPCoachMarkState,
    private val onSelect: (Any?) -> Unit,
    private val onDismiss: (Any?) -> Unit,
    private val onClosestSelect: (BoardingPointData, String, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val items = prefDecision.items
        // Formats the title string resource with cityName as its argument. A null city becomes an
        // empty string, so the placeholder gets nothing rather than the text "null".
        val title = stringResource(prefDecision.title, prefDecision.cityName ?: "")
        val popularTextNo = prefDecision.popularText
        // Remembered per onClosestSelect, so recompositions reuse one handler.
        val onClosestTrue = remember(onClosestSelect) { BpDpListViewClosestFlagHandler(onClosestSelect) }
        // Unlike the boarding-point item, isBoardingPoint is false and isClosestAllowed comes from
        // the caller.
        BpDpListView(
            items = items,
            title = title,
            preferredCount = preferredCount,
            isClosestAllowed = isClosestAllowed,
            boardingPoint = boardingPoint,
            isBoardingPoint = false,
            popularTextNo = popularTextNo,
            coachMarkState = coachMarkState,
            onSelect = onSelect,
            onDismiss = onDismiss,
            onClosestSelect = onClosestTrue
        )
    }
}
