/*
 * Draws the divider for one lazy-list position by passing its index to DrawDivider.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class SectionFilterListDivider(
	private val index : Int
)
{
	@Composable
	operator fun invoke(scope : LazyItemScope)
	{
		DrawDivider(index)
	}
}
