/*
 * Holds an optional station code and name, both null by default, marked stable for Compose.
 */
package com.belvalix.rubi.rails.gem.arp.data.type1

import androidx.compose.runtime.Stable

@Stable
data class ArpRouteDataProperties(
    val stationCode: String? = null,
    val stationName: String? = null
)
