package com.lorralin.mapsdk.distance_direction.listener

import com.lorralin.mapsdk.distance_direction.data.DirectionModel

/**
 * Receives the directions answer, or the failure of the request.
 */
interface directionUpdateListener {
    fun directionResultUpdate(directionModel: DirectionModel?)
    fun directionResultError(error: Throwable?)
}
