package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

// Draws a timeline strip whose height follows the given content height, with an indicator dot on top.
@Composable
fun VariableWidthTimeline(
    height: () -> Int,
    timelineColor: RColor,
    indicatorColor: RColor,
    index: Int,
    stripWidth: Dp,
    isCompact: Boolean = false
) {
    // Padding sits outside the width, so the strip is centred in 2 × stripWidth + 16dp; with
    // stripWidth 4dp that is 10 + 4 + 10 = 24dp, centre 12dp, matching the dot's 8 + 8 + 8.
    Box {
        // height() is in pixels and is converted to dp here.
        val density = LocalDensity.current

        // Height is set before padding, so the first item's 8dp top inset shrinks the visible
        // strip rather than growing the box.
        Box(
            modifier = Modifier
                .then(
                    if (isCompact) Modifier
                        .height(16.dp)
                    else Modifier.height(with(density) { height().toDp() })
                )
                .padding(
                    start = (stripWidth / 2 + 8.dp),
                    top = if (index == 0) 8.dp else 0.dp,
                    end = (stripWidth / 2 + 8.dp)
                )
                .width(stripWidth)
                .background(
                    color = timelineColor.color,
                    shape = if (index == 0) RoundedCornerShape(
                        8.dp,
                        8.dp,
                        if (isCompact) 8.dp else 0.dp,
                        if (isCompact) 8.dp else 0.dp
                    ) else {
                        // Middle items stay square so adjacent strips join; only compact items
                        // round the bottom.
                        if (isCompact) RoundedCornerShape(
                            bottomStart = 8.dp,
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 8.dp
                        )
                        else
                            MaterialTheme.localShapes.shape_0dp
                    },
                )
        )
        // Drawn after the strip so it paints on top.
        Box(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 8.dp,
                    end = 8.dp
                )
                .size(8.dp)
                .background(
                    color = indicatorColor.color,
                    shape = MaterialTheme.localShapes.full
                )
        )
    }
}
