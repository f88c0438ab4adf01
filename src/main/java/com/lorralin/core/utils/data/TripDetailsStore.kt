/*
 * Bundles a trip's cities, bus, seats, journey date, and boarding and dropping points into one
 * Parcelable, along with flags that default to false and a maxCoFee that defaults to 0.0.
 */
package com.lorralin.core.utils.data

import android.os.Parcelable
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.seat.SeatData
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

/**
 * dateOfJourney is the only var, so it can be reassigned after construction; selectedSeats is a
 * mutable ArrayList, so its contents can also change.
 */
@Parcelize
data class TripDetailsStore(
    val source: CityData,
    val destination: CityData,
    val selectedBus: BusData,
    val selectedSeats: ArrayList<SeatData>,
    var dateOfJourney: DateOfJourneyData,
    val boardingPoint: BoardingPointData,
    val droppingPoint: BoardingPointData,
    val isSingleLady: Boolean = false,
    val catCard: Boolean = false,
    val isSeniorCitizenAvail: Boolean = false,
    val isLmb: Boolean = false,
    val isRTC: Boolean = false,
    val isUserOptedForSingleLady: Boolean = false,
    val maxCoFee: Double = 0.0,
    val isPrimo: Boolean = false,
) : Parcelable
