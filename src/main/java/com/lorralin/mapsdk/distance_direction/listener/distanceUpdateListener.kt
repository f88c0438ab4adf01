package com.lorralin.mapsdk.distance_direction.listener

import com.lorralin.mapsdk.distance_direction.data.DistanceModel

/**
 * Receives the distance-matrix answer, or the failure of the request.
 */
interface distanceUpdateListener {
    fun distanceResultUpdate(distanceModel: DistanceModel?)
    fun distanceResultError(throwable: Throwable?)
}
