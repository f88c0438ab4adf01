/*
 * Serializable body carrying the uuid of the booking to release.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.Serializable

@Serializable
data class ReleaseBookingRequestData(
    val uuid: String
)
