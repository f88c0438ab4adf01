package com.bellezo.red.railsnetworkmodule.lts.repository.data

/**
 * copy() builds from constructor values only, so the copy's distance starts again at
 * Double.MAX_VALUE.
 */
data class Schedule(
    val ArrivalTime: String,
    val Day: Int,
    val DepartureTime: String,
    val Distance: Int,
    val ExpectedPlatformNo: String,
    val HaltMinutes: String,
    val StationCode: String,
    val StationName: String,
    val lat: Double,
    val long: Double,
    val intermediateStations: List<IntermediateStation>
) {
    // Mutable distance, separate from Distance and left out of equals/hashCode/toString; Double.MAX_VALUE until set
    var distance: Double = Double.MAX_VALUE
}
