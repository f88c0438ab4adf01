/*
 * Wraps each event of a vehicle location connection as one case of a sealed type, so a when over
 * it can be exhaustive.
 */
package com.lorralin.core.entities.livetracking

sealed class VehicleLocationContainer {
    object OnOpen : VehicleLocationContainer()
    data class OnMessage(val response: VehicleLocationUpdateResponseV2) :
        VehicleLocationContainer()

    data class OnClosing(val code: Int, val reason: String) : VehicleLocationContainer()
    data class OnClosed(val code: Int, val reason: String) : VehicleLocationContainer()
    data class OnError(val error: Throwable) : VehicleLocationContainer()
    /**
     * Carries only an error message string, unlike OnError's Throwable.
     */
    data class OnNotOpened(val error: String) : VehicleLocationContainer()
}
