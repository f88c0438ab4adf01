/*
 * Immutable address model: a required tag, a display flag defaulting to false, and optional
 * InputData.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.foundation.crystal.Design

@Stable
data class PickUpDropAddressData(
    val tag: String, val displayAddress: Boolean = false, val addressData: InputData? = null
): Design
