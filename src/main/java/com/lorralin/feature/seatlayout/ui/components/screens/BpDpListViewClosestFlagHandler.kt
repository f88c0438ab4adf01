/*
 * Adapts a two-argument closest-selection callback to the three-argument form.
 */
package com.lorralin.feature.seatlayout.ui.components.screens

import com.lorralin.core.entities.common.BoardingPointData

internal class BpDpListViewClosestFlagHandler(
    private val onClosestSelect: (BoardingPointData, String, Boolean) -> Unit
) : (BoardingPointData, Boolean) -> Unit {
    /**
     * Tags each call with "closest" and passes the incoming flag through unchanged.
     */
    override fun invoke(p1: BoardingPointData, p2: Boolean) {
        onClosestSelect(p1, "closest", p2)
    }
}
