/*
 * Holds one filter entry as an immutable value with generated equals, hashCode and copy; key,
 * value, isEnabled, filterType and both positions have no defaults.
 */
package com.belvalix.rubi.common.gems.filters

import com.belvalix.rubi.common.gems.coachMarks.CoachMarkDataProperties
import com.belvalix.rubi.crystals.imageview.RContent

data class FilterData(
    val bfIdentifier: String? = "",
    val imageURL: String? = null,
    val key: String,
    val value: String?,
    val isEnabled: Boolean,
    val list: List<String>? = null,
    val filterType: String,
    val sectionPosition: Int,
    val sectionItemPosition: Int,
    val isVirtualBp: Boolean = false,
    val isRecommendData: Boolean = false,
    val leadingContent: RContent? = null,
    val description: String? = null,
    val trailingContent: RContent? = null,
    val isCoachMarkEnable: Boolean = false,
    val coachMarkDataProperties: CoachMarkDataProperties? = null
)
