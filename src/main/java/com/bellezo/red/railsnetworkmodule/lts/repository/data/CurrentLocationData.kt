/*
 * Holds the mutable result of locating a train: the stopping and intermediate station codes are
 * passed in at creation, and delay, error code, status, station coordinates and the user's
 * position and accuracy are set afterwards.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

data class CurrentLocationData(
    var stoppingStationCode: String?,
    var intermediateStationCode: String?
) {
    var delay = 0
    var errorCode = 0
    var index = 0
    var isIntermediateStation = false
    var schedule: String? = null
    var detailedMessage = ""
    var status = ""
    /**
     * Distance, coordinates and accuracy start at their type's maximum, so an unset value is never
     * taken for a real zero.
     */
    var distance: Double = Double.MAX_VALUE
    var stationName = ""
    var lat: Double = Double.MAX_VALUE
    var lng: Double = Double.MAX_VALUE
    var day: Int? = 1
    var previousStationCode: String = ""
    var isUserInside = InsideAccuracy.NOT_SURE
    var userLat: Double = Double.MAX_VALUE
    var userLng: Double = Double.MAX_VALUE
    var accuracy: Int = Int.MAX_VALUE

    /**
     * Only some fields are printed; the user position, accuracy, index and inside grade are left
     * out.
     */
    override fun toString(): String {
        return "CurrentLocationData(stoppingStationCode=$stoppingStationCode, intermediateStationCode=$intermediateStationCode, errorCode=$errorCode, detailedMessage='$detailedMessage', status='$status', distance=$distance, stationName='$stationName', lat=$lat, lng=$lng, delay=$delay, schedule=$schedule, day=$day)"
    }
}
