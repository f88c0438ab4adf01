/*
 * Holds one filter section's group id, position, optional header, selection mode and FilterData
 * entries.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.runtime.Stable

@Stable
data class FilterSectionCategories(
	val groupId : String,
	val sectionPosition : Int = 0,
	val header : String? = null,
	val isMultiSelect : Boolean = true,
	val sectionList : List<FilterData>
)
