/*
 * Holds text values describing a two-leg bus journey with a layover, as an immutable data class
 * with generated equality, hashCode and copy.
 */
package com.lorralin.core.entities.common

/**
 * Kotlin warns at each use of this deprecated class. Times, dates and durations are stored as
 * already-formatted strings, only the two point city names may be null, and tuplePos is 0 unless
 * given.
 */
@Deprecated(message = "Used in old screens")
data class ConnectingRoutesData(
    val travelsName: String,
    val layoverHours: String,
    val layoverCityName: String,
    val busType: String,
    val sourceCityName: String,
    val destinationCityName: String,
    val layoverTerminalName: String,
    val firstLegJourneyDuration: String,
    val secondLegJourneyDuration: String,
    val boardingTime: String,
    val droppingTime: String,
    val firstLegDroppingTime: String,
    val secondLegBoardingTime: String,
    val totalJourneyDuration: String,
    val ratingsCount: Pair<String, String>,
    val boardingDate: String,
    val droppingDate: String,
    val layoverDroppingDate: String,
    val layoverBoardingDate: String,
    val boardingPointCityName: String?,
    val droppingPointCityName: String?,
    val tuplePos: Int = 0
)
