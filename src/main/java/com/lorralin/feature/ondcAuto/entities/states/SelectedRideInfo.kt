/*
 * Groups a chosen ride's provider, type and price, each nullable.
 */
package com.lorralin.feature.ondcAuto.entities.states

data class SelectedRideInfo(
    val provider: String? = null,
    val rideType: String? = null,
    val price: String? = null
)
