/*
 * Builds reusable Compose modifiers for cards, dividers, ticket-shaped surfaces and clicks without
 * a ripple. Each helper appends its styling to the receiver with then, so modifiers chained before
 * it are kept. The card and divider helpers run inside composed, where they read theme colours and
 * shapes. The ticket helpers set graphicsLayer properties instead, and convert dp to pixels inside
 * the layer block.
 */
package com.lorralin.feature.velrenia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.velrenia.ui.components.common.CutRoundShape

inline fun Modifier.maxWidthDivider() = composed {
    this.then(Modifier.fillMaxWidth().height(1.dp).background(RColor.DIVIDER.color))
}


/**
 * There is no bottom padding, so stacked cards are spaced only by the gap above each one.
 */
inline fun Modifier.lazyColumnCardPadding() = composed {
    this.then(Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp))
}

inline fun Modifier.cardBackgroundWithBorder() = composed {
    this.then(
        Modifier.borderAndClip(1.dp, RColor.DIVIDER.color, MaterialTheme.localShapes.shape_16dp)
            .background(RColor.COMPONENT.color)
    )
}

/**
 * This matches cardBackgroundWithBorder except that the 1dp border uses the BACKGROUND colour.
 */
inline fun Modifier.cardBackgroundWithBorderColor() = composed {
    this.then(
        Modifier.borderAndClip(1.dp, RColor.BACKGROUND.color, MaterialTheme.localShapes.shape_16dp)
            .background(RColor.COMPONENT.color)
    )
}

/**
 * It paints the 16dp shape without clipping the content or drawing a border.
 */
inline fun Modifier.cardBackground() = composed {
    this.then(Modifier.background(RColor.COMPONENT.color, MaterialTheme.localShapes.shape_16dp).fillMaxWidth())
}
inline fun Modifier.cardShadow() = composed {
    this.then(
        Modifier.shadow(
            elevation = 11.dp,
            ambientColor = RColor.PRIMARY.color,
            spotColor =  RColor.PRIMARY.color
        )
    )
}

/**
 * The layer keeps its default rectangle shape, so the shadow and the clip follow the plain bounds,
 * not the cut outline.
 */
inline fun Modifier.ticketElevation() = this.then(
    Modifier.graphicsLayer {
        shadowElevation = 1.dp.toPx()
        clip = true
    }
)
inline fun Modifier.ticketShape() = this.then(
    Modifier.graphicsLayer {
        shadowElevation = 1.dp.toPx()
        // The corner size reaches CutRoundShape in pixels, for example 48px at density 3.
        shape = CutRoundShape(16.dp.toPx())
        clip = true
    }
)
inline fun Modifier.ticketShapeNoElevation() = this.then(
    Modifier.graphicsLayer {
        shape = CutRoundShape(16.dp.toPx())
        clip = true
    }
)

inline fun Modifier.dashedLine() = composed {
    this.then(
        Modifier.fillMaxWidth().height(1.dp).drawBehind {
            // The line runs along the top edge of the 1dp strip. The dash and the gap are 10
            // pixels each, not dp.
            drawLine(
                color = Color.Gray,
                start = Offset(x = 0f, y = 0f),
                end = Offset(x = size.width, y = 0f),
                pathEffect = PathEffect.dashPathEffect(
                    intervals = floatArrayOf(10f, 10f),
                    phase = 0f
                )
            )
        }
    )
}
/**
 * Because indication is null, presses show no ripple, and the caller can still watch press state
 * through its own interaction source.
 */
inline fun Modifier.clickableWithoutRipple(
    interactionSource: MutableInteractionSource,
    crossinline onClick: () -> Unit
) = composed {
    this.then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            onClick()
        }
    )
}

/**
 * Fills the element with the screen's base background colour.
 */
fun Modifier.getBaseBackGround(color: Color): Modifier = this.background(color)
