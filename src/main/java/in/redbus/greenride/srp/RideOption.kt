/*
 * Holds one offered ride as an immutable value: vehicle, fare per km, seat counts, source and
 * destination addresses, and zone and inter-city flags.
 */
package `in`.redbus.greenride.srp

import `in`.redbus.android.data.objects.wheels.Address

/**
 * Only rideNotes has a default, so every other property must be supplied at construction;
 * data-class equality compares all sixteen.
 */
data class RideOption(
    val DeviceID: String,
    val VehicleType: String,
    val StartTime: Int,
    val SourceCityId: String,
    val FarePerKm: Double,
    val AvailableSeats: Int,
    val VehicleModel: String,
    val destInCovidZone: Boolean,
    val haveHelmet: Boolean,
    val SeatsRequested: Int,
    val SrcAddress: Address,
    val DestAddress: Address,
    val DateInIpoc: Long,
    val srcInCovidZone: Boolean,
    val isInterCity: Boolean,
    val rideNotes: String = ""

)
