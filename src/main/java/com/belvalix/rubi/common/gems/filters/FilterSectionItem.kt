/*
 * Pairs one section entry's list display data with its position, its owning section id and its
 * selection state.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.runtime.Stable

import com.belvalix.rubi.crystals.list.items.ListItemDataProperties

@Stable
data class FilterSectionItem(
	val sectionItemPosition : Int,
	val sectionId : String,
	val sectionData : ListItemDataProperties,
	val isSelected : Boolean
)
