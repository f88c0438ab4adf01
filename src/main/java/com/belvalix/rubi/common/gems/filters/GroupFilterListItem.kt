/*
 * Renders one filter group as a lazy-list row through FilterGroupView and marks it selected when
 * its map key equals selectedGroup. Taps are reported as FilterGroupSelected actions.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class GroupFilterListItem(
	private val element : Map.Entry<String,FilterGroupItem>,
	private val selectedGroup : String?,
	private val groupItem : FilterGroupItem,
	private val actionProvider : (FilterActions) -> Unit
)
{
	@Composable
	operator fun invoke(scope : LazyItemScope)
	{
		FilterGroupView(
			isSelected = element.key == selectedGroup,
			text = groupItem.filterText,
			selectedCount = groupItem.noOfSelected,
			groupId = element.key,
			onClick = remember(actionProvider) {
				{ selectedId : String ->
					actionProvider(FilterActions.FilterGroupSelected(groupId = selectedId))
				}
			}
		)
	}
}
