package com.lorralin.core.uistate.busdetails.entitites.general

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.ui.R

/**
 * title holds two string resource ids, boarding before dropping. Both preferred counts default to
 * zero when not given.
 */
data class BoardingAndDroppingDataProperties(
    val title: List<Int> = arrayListOf(R.string.boarding, R.string.dropping),
    val items: List<BoardingItems>,
    val preferredBpCount: Int = 0,
    val preferredDpCount: Int = 0,
)

// Falls back to the vbpname when the name is missing or the generic "Others"
fun BoardingPointData.bpName(): String = if (!name.isNullOrEmpty() && name != "Others") name else vbpname

// True when both tabs hold exactly one point and neither has preferred points
fun BpDpData.isSingleBpDpPoint(): Boolean =
    boardingPointData.items?.size == 1 &&
        droppingPointData.items?.size == 1 &&
        boardingPointData.prefItems.isNullOrEmpty() &&
        droppingPointData.prefItems.isNullOrEmpty()
