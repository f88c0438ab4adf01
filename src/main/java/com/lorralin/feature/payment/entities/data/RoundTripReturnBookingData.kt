/*
 * Holds the details of a round trip's return leg: the chosen bus, source and destination cities,
 * journey date, and boarding and dropping points.
 */
package com.lorralin.feature.payment.entities.data

import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData

/**
 * Only the bus is required; every other field is nullable, so an instance can exist before the
 * route, date or stops are set.
 */
data class RoundTripReturnBookingData(
    val selectedBusData: BusData,
    val sourceCityData: CityData?,
    val destinationCityData: CityData?,
    val dateOfJourneyData: DateOfJourneyData?,
    val boardingPointData: BoardingPointData?,
    val droppingPointData: BoardingPointData?
)
