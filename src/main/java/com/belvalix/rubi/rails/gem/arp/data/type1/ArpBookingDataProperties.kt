/*
 * Groups optional text and image strings for a booking card; every field defaults to null, and
 * tagName takes any CharSequence, so styled text fits.
 */
package com.belvalix.rubi.rails.gem.arp.data.type1

import androidx.compose.runtime.Stable

@Stable
data class ArpBookingDataProperties(
    val type: String? = null,
    val backgroundImage: String? = null,
    val topTagName: String? = null,
    val prefix: String? = null,
    val heading: String? = null,
    val festiveName: String? = null,
    val tagName: CharSequence? = null,
    val tagImage: String? = null,
)
