/*
 * Carries the chosen bus and the trip details for the return leg of a round-trip booking.
 */
package com.lorralin.payment.entities.data

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.search.BusData

/**
 * Only selectedBusData is required; the cities, journey date, boarding and dropping points may
 * each be null.
 */
data class RoundTripReturnBookingData(
    val selectedBusData: BusData,
    val sourceCityData: CityData?,
    val destinationCityData: CityData?,
    val dateOfJourneyData: DateOfJourneyData?,
    val boardingPointData: BoardingPointData?,
    val droppingPointData: BoardingPointData?
)
