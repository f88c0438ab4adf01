/*
 * Holds one tab's points: all items, preferred prefItems and optional distance-based points, with
 * city and selection state.
 */
package com.lorralin.core.uistate.busdetails.entitites.general

import com.lorralin.core.entities.common.BoardingPointData

/**
 * popularText and selectedIndex default to -1 unless given.
 */
data class BpDpDataProperties(
    val id: Int,
    val title : Int,
    val cityName: String?,
    val cityId: Long?,
    val tabTitle : Int,
    val prefTitle : Int? = null,
    val items: List<BoardingPointData>?,
    val selectedPointData: BoardingPointData? = null,
    val preferredCount : Int = 0,
    val distanceBasedBpList : List<BoardingPointData>? = null,
    val prefItems: List<BoardingPointData>? = null,
    val popularText : Int = -1,
    val selectedIndex : Int = -1
)
