/*
 * Display data for one station: titles, scheduled and actual arrival and departure times, optional
 * platform and date, delay and new-day flags, and text decorations for the scheduled times, which
 * default to none.
 */
package com.belvalix.rubi.rails.gem.tracking

import androidx.compose.ui.text.style.TextDecoration

data class StationDataProperties(
    val stationCode: String,
    val stationName: String,
    val arrivalTitle: String,
    val arrivalTime: String,
    val actualArrivalTime: String,
    val departureTitle: String,
    val departureTime: String,
    val actualDepartureTime: String,
    val additionalIntoText: AdditionalTextData,
    val platformText: String? = null,
    val date: String? = null,
    val isNewDay: Boolean = false,
    val isDelayedArrival: Boolean = false,
    val isDelayedDeparture: Boolean = false,
    val scheduleArrivalTextStyle: TextDecoration = TextDecoration.None,
    val scheduleDepartureTextStyle: TextDecoration = TextDecoration.None,
)
