/*
 * Shows one string from the list as a text chip with rounded corners, a background and padding. It
 * is a composable function object taking a lazy item scope and an index, so it fits where lazy
 * list item content is expected. The index must be within the list's bounds.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

private class BusOperatorTripRewardItem(
    private val items: List<String>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Clipping comes before the background so the colour takes the rounded shape, and padding
        // comes after it so the space sits inside the coloured area.
        RText(
            text = items[index],
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(color = RColor.BACKGROUND.getColor())
                .padding(8.dp),
            style = MaterialTheme.localTypography.subhead_r,
        )
    }
}
