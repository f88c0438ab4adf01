/*
 * Wraps caller content in a clickable top-start Box with a background, the theme's 8dp clip, a
 * press effect and a ripple. One interaction source, remembered by default, drives both effects.
 */
package com.belvalix.rubi.crystals.headers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/** Clickable [Box] with the default expected properties from a header item */
@Composable
fun RBaseHeader(
    modifier: Modifier,
    content: @Composable () -> Unit,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    color: Color = RColor.UNSPECIFIED.color,
    onClick: () -> Unit
) {
    // Order matters: background comes before clip, so the colour fills the unclipped bounds while
    // the press effect and ripple are clipped to the rounded shape.
    Box(
        modifier = modifier
            .background(
                color = color
            )
            .clip(MaterialTheme.localShapes.shape_8dp)
            .basicPressEffect(
                interactionSource = source
            )
            .clickable(
                interactionSource = source,
                indication = ripple(),
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Content is drawn inside the Box, so it sits at TopStart and within the clip.
        content.invoke()
    }
}
