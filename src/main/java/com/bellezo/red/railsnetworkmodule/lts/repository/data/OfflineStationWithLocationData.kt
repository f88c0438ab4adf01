/*
 * Groups three schedule entries, any of which may be null.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

data class OfflineStationWithLocationData(
    val firstStation: Schedule?,
    val secondStation: Schedule?,
    val thirdStation: Schedule?,
)
