/*
 * Renders a filter section header for a lazy list. It places a spacer and then the given text,
 * drawn in the secondary text colour with the subhead_b typography style.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

class SectionFilterListTitle(
	private val text : String
)
{
	@Composable
	operator fun invoke(scope : LazyItemScope)
	{
		// An 18dp gap above the title
		Spacer(modifier = Modifier.height(18.dp))
		// The 16dp horizontal padding insets only the title text; the spacer above keeps the full
		// width.
		RText(modifier = Modifier.padding(horizontal = 16.dp),
			text = text,
			color = RColor.SECONDARYTEXT.color,
			style = MaterialTheme.localTypography.subhead_b)
	}
}
