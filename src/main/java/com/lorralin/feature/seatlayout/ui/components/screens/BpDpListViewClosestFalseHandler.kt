package com.lorralin.feature.seatlayout.ui.components.screens

import com.lorralin.core.entities.common.BoardingPointData

/**
 * Adapts a two-argument callback to onClosestSelect and always tags the source as "closest".
 */
internal class BpDpListViewClosestFalseHandler(
    private val onClosestSelect: (BoardingPointData, String, Boolean) -> Unit
) : (BoardingPointData, Boolean) -> Unit {
    // The incoming flag is ignored; preferred items always report false.
    override fun invoke(point: BoardingPointData, isCached: Boolean) {
        onClosestSelect(point, "closest", false)
    }
}
