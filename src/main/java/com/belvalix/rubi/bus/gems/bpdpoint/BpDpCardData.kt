/*
 * Immutable state shown by one BpDpCard and passed as Data. Only id, time, date, name and details
 * must be given; every other field defaults to false, null, -1 or true.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import androidx.compose.runtime.Stable
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.crystals.foundation.crystal.Data

@Stable
data class BpDpCardData(
    val id: Any?,
    val time: String,
    val date: String?,
    val name: String,
    val details: String,
    val isSelected: Boolean = false,
    val distance: String? = null,
    val subDetails: LoungeDetails? = null,
    val headerTitle: String? = null,
    val headerEnable: Boolean = false,
    val headerGradientRequire: Boolean = false,
    val position: Int = -1,
    val enableDivider: Boolean = true,
    val message: String? = null,
    val tags: List<Tags>? = null,
    val mapData: MapData? = null,
    val redDealCheaperThanCounter: RedDealProperties? = null,
    val pickUpDropAddressData: PickUpDropAddressData? = null,
    ) : Data
