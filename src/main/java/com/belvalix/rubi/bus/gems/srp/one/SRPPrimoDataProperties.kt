/*
 * Groups the Primo logo and the coach mark's icon, texts, name and count for SRP into one
 * immutable value.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class SRPPrimoDataProperties(
    val primoLogo: RContent? = null,
    val isPrimoCoachMark: Boolean = false,
    val primoCoachMarkIcon: RContent? = null,
    val primoCoachMarkName: String = "PRIMO_COACH_MARK",
    val primoCoachMarkCount: Int = 2,
    val primoCoachMarkTitle: String? = null,
    val primoCoachMarkDescription: String? = null,
    val primoCoachMarkButtonText: String? = null
)
