/*
 * Holds one selected bus trip as an immutable value: route and operator ids, source and
 * destination, times and dates, ratings, flags, fares, and boarding and dropping points. It has no
 * behaviour beyond what a Kotlin data class generates, so you change a field by calling copy().
 */
package com.lorralin.feature.seatlayout.entities.general

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.srp.search.P42
import com.lorralin.core.utils.data.DateOfJourneyData

/**
 * Callers must pass routeId, routeIds, operatorId, the source and destination ids and names,
 * travelsName, startTime, endTime and dateOfJourneyData; of these, routeIds, travelsName and
 * dateOfJourneyData may be null. Every other field has a default, such as personalizedFilterId of
 * -1L and totalSeatsCount of 0. Equality compares every field, including fareList and the point
 * lists.
 */
data class SelectedBus(
    val routeId: Int,
    val routeIds: List<Int>?,
    val operatorId: Int,
    val sourceId: Int,
    val destinationId: Int,
    val sourceName: String,
    val destinationName: String,
    val boardingPointId: Int? = null,
    val droppingPointId: Int? = null,
    val travelsName: String?,
    val startTime: String,
    val endTime: String,
    val startDate: String? = null,
    val endDate: String? = null,
    val averageRating: Float? = null,
    val ratingCount: String? = null,
    val isSafetyRatingAvailable: Boolean = false,
    val isRedDealsAvailable: Boolean = false,
    val nitroType: Int? = null,
    val nitroFlow: Boolean = false,
    val personalizedFilterId: Long = -1L,
    val personalizedType: String? = null,
    val eligibleNudges: String? = null,
    val isRtc: Boolean = false,
    val tuplePos: String? = null,
    val isNewBusOperator: Boolean = false,
    val cancellationPolicy: String? = null,
    val busAndOperatorData: P42? = null,
    val firstBpTime: String = "",
    val isPartialCancellation: Boolean = false,
    val fareList: List<Double> = emptyList(),
    val boardingPointsList: List<BoardingPointData>? = null,
    val droppingPointsList: List<BoardingPointData>? = null,
    val isBpDpRequired: Boolean = false,
    val lmbFilterId: String? = null,
    val dateOfJourneyData: DateOfJourneyData?,
    val minFare: Double? = null,
    val packageInfo: PackageInfo? = null,
    val totalSeatsCount: Int = 0,
    val inTransitBusSourceCityName: String? = null,
    val isFreeCancellationFilterPresent: Boolean = false
)
