/*
 * A plain immutable pair of latitude and longitude values.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

data class GpsData(

	val latitude: Double,
	val longitude: Double
)
