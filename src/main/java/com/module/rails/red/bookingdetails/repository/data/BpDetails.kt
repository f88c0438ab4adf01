/*
 * Carries a boarding point's station, location and times as a Parcelable value.
 */
package com.module.rails.red.bookingdetails.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field may be null.
 */
@Parcelize
data class BpDetails(
	val arrivalTime: String?,
	val boardingLocation: String?,
	val boardingLocationId: String?,
	val country: String?,
	val departureTime: String?,
	val location: Location?,
	val stationCode: String?,
	val stationName: String?
):Parcelable
