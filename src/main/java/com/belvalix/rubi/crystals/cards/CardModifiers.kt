/*
 * Builds the modifier chains that give cards their size, shadow, clip, press feedback and coloured
 * header or footer bands. The container functions put press feedback from basicPressEffect and
 * pressScale ahead of cardShape or cardShapeMini, which draw a themed shadow and then clip to a
 * rounded shape; waveShape does the same with WavyShape. Functions that read MaterialTheme locals
 * wrap their work in composed, so the lookup happens during composition. Across these chains,
 * order matters: a background or shadow placed before padding or clip covers the full area, while
 * content after the clip is cut to its outline.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.extensions.pressScale
import com.belvalix.rubi.crystals.utils.WavyShape
import com.belvalix.rubi.ions.common.Padding
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * isPressed is passed as false, so the press look comes from basicPressEffect and pressScale
 * sharing the one interactionSource, not from cardShape. A null shadowProperties falls back to the
 * level_0 theme shadow.
 */
fun Modifier.cardBaseContainer(
    interactionSource: MutableInteractionSource,
    brush: Brush? = null,
    shadowProperties: ShadowProperties? = null,
): Modifier = this.then(
    Modifier
        .basicPressEffect(interactionSource = interactionSource)
        .pressScale(interactionSource = interactionSource)
        .cardShape(shadowProperties = shadowProperties, isPressed = false)
)

/**
 * Same chain as the overload above, but it forwards cornerRadius, so the shadow and the clip both
 * use that radius instead of the 16.dp default.
 */
fun Modifier.cardBaseContainer(
    interactionSource: MutableInteractionSource,
    shadowProperties: ShadowProperties? = null,
    cornerRadius: Dp
): Modifier = this.then(
    Modifier
        .basicPressEffect(interactionSource = interactionSource)
        .pressScale(interactionSource = interactionSource)
        .cardShape(shadowProperties = shadowProperties, isPressed = false, cornerRadius = cornerRadius)
)

/**
 * Uses cardShapeMini, so a null shadowProperties gets level_1 and the outline is the theme's
 * shape_8dp.
 */
fun Modifier.cardBaseContainerMini(
    interactionSource: MutableInteractionSource,
    brush: Brush? = null,
    shadowProperties: ShadowProperties? = null,
): Modifier = this.then(
    Modifier
        .basicPressEffect(interactionSource = interactionSource)
        .pressScale(interactionSource = interactionSource)
        .cardShapeMini(shadowProperties = shadowProperties, isPressed = false)
)

fun Modifier.cardCompositeContainer(
    padding: Padding = Padding(),
    shape: Shape
): Modifier =
    composed {
        // Padding comes before clip, so the shape is clipped to the inset area and the padded
        // margin around it stays outside the clip.
        then(
            Modifier
                .fillMaxSize()
                .padding(
                    start = padding.start,
                    top = padding.top,
                    end = padding.end,
                    bottom = padding.bottom
                )
                .clip(shape)
        )
    }
fun Modifier.cardCompositeContainerNew(
    padding: Padding = Padding(),
    shape: Shape
): Modifier =
    composed {
        // The ALERT background is applied before padding and clip, so it fills the whole area,
        // padding included, and is not cut to the shape. Unlike cardCompositeContainer, there is
        // no fillMaxSize here.
        then(
            Modifier
                .background(RColor.ALERT.getColor())
                .padding(
                    start = padding.start,
                    top = padding.top,
                    end = padding.end,
                    bottom = padding.bottom
                )
                .clip(shape)
        )
    }


fun Modifier.cardContainer(width: Dp): Modifier = composed {
    // Square card: the one size is passed for both axes, so cardContainer(48.dp) gives 48.dp by
    // 48.dp. A sentinel width applies the same fill or wrap rule to the height too.
    then(Modifier.cardContainer(height = width, width = width))
}

// The sentinel sizes select fill-max or wrap-content instead of a fixed size.
fun Modifier.cardContainer(height: Dp, width: Dp): Modifier {
    // Each axis is decided on its own, height first. For example, height =
    // CARD_DEFAULT_FILL_MAX_SIZE with width = 120.dp yields fillMaxHeight() followed by
    // width(120.dp).
    return this.then(
        Modifier.then(
            if (height == CARD_DEFAULT_FILL_MAX_SIZE)
                Modifier.fillMaxHeight()
            else if (height == CARD_DEFAULT_CONTENT_WRAP_SIZE)
                Modifier.wrapContentHeight()
            else
                Modifier.height(height)
        ).then(
            if (width == CARD_DEFAULT_FILL_MAX_SIZE)
                Modifier.fillMaxWidth()
            else if (width == CARD_DEFAULT_CONTENT_WRAP_SIZE)
                Modifier.wrapContentWidth()
            else
                Modifier.width(width)
        )
    )
}
fun Modifier.cardShape(
isPressed: Boolean = false,
shadowProperties: ShadowProperties? = null,
cornerRadius: Dp = 16.dp
): Modifier = composed {

    // A null shadowProperties falls back to the theme's level_0 shadow.
    val shadow = if (shadowProperties != null)
        shadowProperties
    else
        MaterialTheme.localShadow.level_0
    // The shadow is drawn before the clip, so it stays visible outside the rounded outline. Both
    // use the same cornerRadius, so they line up.
    then(
        Modifier
            .advancedShadow(cornerRadius, shadow)
            .clip(RoundedCornerShape(cornerRadius))
    )
}

fun Modifier.cardShapeMini(
    isPressed: Boolean = false,
    shadowProperties: ShadowProperties? = null
): Modifier = composed {
    // This fixed radius goes only to advancedShadow; the clip uses the theme's shape_8dp rather
    // than a RoundedCornerShape built from this value.
    val cornerRadius = 8.dp
    val shadow = if (shadowProperties != null)
        shadowProperties
    else
        MaterialTheme.localShadow.level_1
    then(
        Modifier
            .advancedShadow(cornerRadius, shadow)
            .clip(MaterialTheme.localShapes.shape_8dp)
    )
}

/**
 * Only a positive aspect ratio is applied; null, zero, negative values or the -1f default fall
 * back to the fixed height and width.
 */
fun Modifier.contentSize(
    height: Dp,
    width: Dp,
    aspectRatio: Float? = -1f
) = then(
    if (aspectRatio != null && aspectRatio > 0f)
        Modifier.aspectRatio(aspectRatio)
    else
        Modifier
            .height(height)
            .width(width)
)


fun Modifier.customBackground(isSelected: Boolean = false) = composed {
    // When selected, the primaryContainer background comes before the 4.dp side padding, so the
    // colour also covers the padding. When not selected, the receiver is returned unchanged.
    if (isSelected)
        this.then(
            this
                .background(color = MaterialTheme.localColors.primaryContainer)
                .padding(start = 4.dp, end = 4.dp)
        )
    else
        this
}

fun Modifier.header(
    enable: Boolean = false,
    color: RColor = RColor.PRIMARYCONTAINER,
): Modifier = composed {
    // The background precedes the 32.dp top padding, so the coloured band covers the padded strip
    // and content starts below it. When enable is false, nothing is added.
    if (enable)
        this.then(
            this
                .background(color = color.getColor())
                .padding(top = 32.dp)
        )
    else
        this
}

fun Modifier.header(
    enable: Boolean = false,
    color: Color,
    height: Dp = 32.dp
): Modifier = composed {
    // Works like the RColor overloads but takes a raw Color, with the band height set by the
    // height parameter.
    if (enable)
        this.then(
            this
                .background(color = color)
                .padding(top = height)
        )
    else
        this
}

fun Modifier.header(
    enable: Boolean = false,
    color: RColor = RColor.PRIMARYCONTAINER,
    height: Dp = 32.dp
): Modifier = composed {
    if (enable)
        this.then(
            this
                .background(color = color.getColor())
                .padding(top = height)
        )
    else
        this
}

fun Modifier.footer(
    enable: Boolean = false,
    color: RColor = RColor.PRIMARYCONTAINER,
    height: Dp = 32.dp
): Modifier = composed {
    // Mirror of header: the background covers a bottom padding of height, leaving a coloured strip
    // under the content.
    if (enable)
        this.then(
            this
                .background(color = color.getColor())
                .padding(bottom = height)
        )
    else
        this
}
fun Modifier.waveShape(
    isPressed: Boolean = false,
    shadowProperties: ShadowProperties? = null,
    cornerRadius: Dp = 16.dp
): Modifier = composed {

    // A null shadowProperties falls back to level_1, not the level_0 that cardShape uses.
    val shadow = if (shadowProperties != null)
        shadowProperties
    else
        MaterialTheme.localShadow.level_1
    // cornerRadius shapes only the shadow; the clip is WavyShape(20.dp, 4.dp) and does not depend
    // on it.
    then(
        Modifier
            .advancedShadow(cornerRadius, shadow)
            .clip(WavyShape(20.dp,4.dp))
    )
}
