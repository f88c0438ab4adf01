/*
 * Holds a header and info text pair read from the capitalized keys Header and Info, either of
 * which may be absent.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DelayText(
    @SerialName("Header") val header: String? = null,
    @SerialName("Info") val info: String? = null
)
