/*
 * Response body with a success flag and optional trip rewards data; missing keys decode as false
 * and null.
 */
package com.lorralin.shared.metro.feature.metroBooking.model

import kotlinx.serialization.Serializable

@Serializable
data class MetroHomeResponse (
    val success                       : Boolean                        = false,
    val tripRewardsMetro              : TripRewardsData?               = null,
)
