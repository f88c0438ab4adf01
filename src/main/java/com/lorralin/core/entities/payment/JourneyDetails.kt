/*
 * Holds one journey's details as read-only text values, plus a layover flag that is false unless
 * the caller sets it.
 */
package com.lorralin.core.entities.payment

/**
 * Equality and copy cover all thirteen constructor properties, the flag included.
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
    val hasLayOverData: Boolean = false
)
