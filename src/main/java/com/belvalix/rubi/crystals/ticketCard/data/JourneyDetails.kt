/*
 * Pairs boarding and dropping BpDpDetail entries with travel duration, logo content and an
 * optional primary label.
 */
package com.belvalix.rubi.crystals.ticketCard.data

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

data class JourneyDetails(
    val boardingPoint: BpDpDetail,
    val droppingPoint: BpDpDetail,
    val travelDuration: String,
    val logoImage: RContent,
    val primaryLabel: String?
): Data
