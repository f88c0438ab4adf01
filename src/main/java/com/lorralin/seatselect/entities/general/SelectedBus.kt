/*
 * Holds one chosen bus trip as read-only values: ids and names for route, operator and endpoints,
 * times and dates as strings, optional rating figures, and boolean flags.
 */
package com.lorralin.seatselect.entities.general

/**
 * As a data class it gets value-based equals, hashCode, toString and copy; nullable fields such as
 * endDate may be absent.
 */
data class SelectedBus(

    val routeId: Int,
    val operatorId: Int,
    val sourceId: Int,
    val destinationId: Int,
    val sourceName: String,
    val destinationName: String,
    val boardingPointId: Int?,
    val droppingPointId: Int?,
    val travelsName: String,
    val startTime: String,
    val endTime: String,
    val startDate: String,
    val endDate: String?,
    val averageRating: Float?,
    val ratingCount: Int?,
    val isSafetyRatingAvailable: Boolean,
    val isRedDealsAvailable: Boolean,
    val nitroType: Int?,
    val nitroFlow: Boolean,
    val personalizedFilterId: Long?,
    val personalizedType: String?,
    val eligibleNudges: String?,
    val isRtc: Boolean,
    val isLmbFlow: Boolean,
    val tuplePos: String?,
    val isNewBusOperator:Boolean
)
