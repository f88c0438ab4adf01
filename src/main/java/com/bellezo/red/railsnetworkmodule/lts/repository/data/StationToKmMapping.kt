/*
 * Ties a station code to a Long kms value, latitude, longitude and an optional
 * IntermediateStation.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

data class StationToKmMapping(
    val stationCode: String,
    val kms: Long,
    val lat: Double,
    val long: Double,
    val intermediateStation: IntermediateStation?
)
