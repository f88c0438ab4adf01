/*
 * Groups route, travel date and bus details into one immutable data class; only source,
 * destination and doj must be passed, and every other field has a default.
 */
package com.lorralin.feature.seatlayout.entities.general

import com.lorralin.core.entities.seat.SeatLayoutDataV2

data class BpDpLoadEventData(
    val source : String,
    val destination : String,
    val doj : String,
    val isLmb : Boolean = false,
    val rtc : String = "Private",
    val searchType : String? = null,
    val isSameDaySearch : Boolean = false,
    val busOperator : String? = null,
    val busRating : Float? = null,
    val dojDOi : Int? = null,
    val busType : String? = null,
    val isRedDeal : String? = null,
    val favBpCount : Int = 0,
    val favDpCount : Int = 0,
    val closestBpCount : Int = 0,
    val layoverData : List<SeatLayoutDataV2.LayOverData>? = null
)
