/*
 * Immutable, Compose-stable lounge details: optional icon, tag and tag list, with distance and
 * info text defaulting to empty strings.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import androidx.compose.runtime.Stable

import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class LoungeDetails(val icon: RContent? = null, val tag: String? = null, val distance : String = "", val info: String ="", val tags: List<FloatingTagProperties>? = null): Data
