/*
 * Renders a fixed-height box with a local image behind centered text, and both animate their size
 * changes. Image size and text size arrive as State objects read during composition, so changing
 * them recomposes this content, while the image id is supplied on each call.
 */
package com.lorralin.streaks.ui.components.common

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor

internal class AnimatedImageComponentLambda(
    private val isLarge: Boolean,
    private val imageWidth: State<Dp>,
    private val imageHeight: State<Dp>,
    private val textSize: State<Number>,
    private val text: String
) {
    @Composable
    operator fun invoke(localImageId: State<Int>) {
        // The box is 41 dp tall when isLarge and 30 dp otherwise, whatever the image size, and
        // both children are centered in it.
        Box(
            modifier = Modifier.height (
                if (isLarge) 41.dp else 30.dp
            ),
            contentAlignment = Alignment.Center
        ) {
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = localImageId.value
                ),
                modifier = Modifier
                    .width(imageWidth.value)
                    .height(imageHeight.value)
                    .animateContentSize(),
                contentDescription = "",
                scale = ContentScale.FillBounds,
            )

            // Drawn after the image so it sits on top; textSize takes any Number and becomes a
            // Float before sp, so 14 gives 14f.sp.
            Text(
                text = text,
                modifier = Modifier
                    .animateContentSize(),
                color = RColor.ALWAYSWHITE.color,
                fontSize = textSize.value.toFloat().sp
            )
        }
    }
}
