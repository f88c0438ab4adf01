/*
 * Renders the entry at index within a filter section as a lazy-list row, building its display data
 * from that FilterData entry. Taps become FilterSectionSelected actions carrying the section's
 * group id and position plus the entry's key.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.belvalix.rubi.crystals.list.items.ListItemDataProperties

class SectionFilterListItem(
	private val section : FilterSectionCategories,
	private val index : Int,
	private val isDatModified : Boolean,
	private val actionProvider : (FilterActions) -> Unit
)
{
	@Composable
	operator fun invoke(scope : LazyItemScope)
	{
		// Every read goes through section.sectionList[index], so index must lie within sectionList
		// or this throws. A null leadingContent leaves both icon fields null. sectionItemPosition
		// in the action is the value FilterSectionView hands to onClick, not index.
		FilterSectionView(
			isSelected = section.sectionList[index].isEnabled,
			data = ListItemDataProperties(
				title = section.sectionList[index].value,
				description = section.sectionList[index].description,
				iconType = section.sectionList[index].leadingContent?.type,
				iconSource = section.sectionList[index].leadingContent?.source),
			sectionPosition = index,
			isMultiSelect = section.isMultiSelect,
			isDataModified = isDatModified,
			onClick = {
				actionProvider(
					FilterActions.FilterSectionSelected(
						groupId = section.groupId,
						sectionPosition = section.sectionPosition,
						sectionItemPosition = it,
						sectionItemId = section.sectionList[index].key
					)
				)
			}
		)
	}
}
