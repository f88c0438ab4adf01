/*
 * Pairs a primo flag with an optional boCutOffTime, both absent by default.
 */
package com.lorralin.feature.seatlayout.entities.states

data class VehicleDetailData(
    val isPrimo: Boolean = false,
    val boCutOffTime: Long? = null
)
