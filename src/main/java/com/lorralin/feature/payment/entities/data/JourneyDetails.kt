/*
 * Holds a journey's details as ready-made strings, including the seat count, dates, times and
 * duration.
 */
package com.lorralin.feature.payment.entities.data

/**
 * Only pickupText and dropText are nullable; every other field must be supplied.
 */
data class JourneyDetails(
    val travelsName: String,
    val busType: String,
    val seatCount: String,
    val sourceCityName: String,
    val destinationCityName: String,
    val bpName: String,
    val dpName: String,
    val boardingDate: String,
    val droppingDate: String,
    val boardingTime: String,
    val droppingTime: String,
    val journeyDuration: String,
    val pickupText: String?,
    val dropText: String?
)
