/*
 * Holds the boarding and dropping point lists, their cleanup rule and layover data for one seat
 * layout.
 */
package com.lorralin.feature.seatlayout.entities.states

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.BpDpCleanUpRule
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import kotlinx.collections.immutable.ImmutableList

/**
 * Every field is nullable and defaults to null, so callers pass only the values they have.
 */
data class SeatLayoutDataItems(
    val perzBoardingPoint: ImmutableList<BoardingPointData>? = null,
    val perzDroppingPoint: ImmutableList<BoardingPointData>? = null,
    val bpList: List<BoardingPointData>? = null,
    val dpList: List<BoardingPointData>? = null,
    val bpdpCleanupRule: BpDpCleanUpRule? = null,
    val layoverData: List<SeatLayoutDataV2.LayOverData>? = null
)
