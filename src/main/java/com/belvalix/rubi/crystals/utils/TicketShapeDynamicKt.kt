package com.belvalix.rubi.crystals.utils

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Set dots for a ticket-liked view with modifier.
 * This modifier should be used at the top-level where the clipping should happen.
 * The modifier will place the dots at the specified position between the view.
 * Default elevation 4dp
 * @param viewDividingPosition the position of the dots between the top and bottom part of the view.
 * @param cornerRadius the radius of the corners
 */
fun Modifier.ticketShape(viewDividingPosition: Float = -1f, cornerRadius: Dp) =
    composed {
        val shadowColor =
            RColor.PRIMARYTEXT.getColor()
        // Keyed on every input the block reads, so a new block, and a new shape, is built only
        // when colour, radius or position change.
        val layerBlock: GraphicsLayerScope.() -> Unit =
            remember(shadowColor, cornerRadius, viewDividingPosition) {
                {
                    // toPx runs in the layer scope, so dp values use the layer's density. The
                    // shadow follows the ticket outline, and clip cuts content to it, notches
                    // included.
                    shadowElevation = 4.dp.toPx()
                    spotShadowColor = shadowColor
                    ambientShadowColor = shadowColor
                    shape = TicketShapeDynamic(cornerRadius.toPx(), viewDividingPosition)
                    clip = true
                }
            }
        then(graphicsLayer(layerBlock))
    }
