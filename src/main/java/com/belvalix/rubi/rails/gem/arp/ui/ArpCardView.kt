/*
 * Wraps composable content in a rounded card column with 16dp side insets, a shadow, a background
 * fill and a 1dp gradient border. The shadow and background come from optional design properties,
 * with theme defaults used otherwise. The preview renders one fixed-size card holding a single
 * line of text.
 */
package com.belvalix.rubi.rails.gem.arp.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpDesignProperties

/**
 * With null properties the card uses the theme's level_0 shadow and the COMPONENT3 color, and the
 * content is stacked from the top of the column.
 */
@Composable
public fun ArpCardView(
    modifier: Modifier = Modifier,
    properties: ArpDesignProperties? = null,
    content: @Composable () -> Unit
) {
    // Divider color fading to transparent from top to bottom
    val dividerColor = RColor.DIVIDER.getColor()
    // Padding comes before cardShape, so the shadow, background and border are all drawn inside
    // the 16dp side insets. The background and border share one theme shape, so the fill and the
    // outline have the same corners.
    Column(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .cardShape(
                shadowProperties = properties?.shadow ?: MaterialTheme.localShadow.level_0,
                cornerRadius = 20.dp
            )
            .background(
                color = properties?.cardBackground ?: RColor.COMPONENT3.getColor(),
                shape = MaterialTheme.localShapes.shape_20dp
            )
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    brush = Brush.verticalGradient(
                        listOf(dividerColor, dividerColor.copy(alpha = 0f))
                    )
                ),
                shape = MaterialTheme.localShapes.shape_20dp
            ),
        verticalArrangement = Arrangement.Top
    ) {
        content()
    }
}


@Preview
@Composable
fun TestArpCardViewPreview() {
    // The caller's width is applied before the card's padding, so the drawn card is 328 − 16 − 16
    // = 296dp wide and 82dp tall.
    ArpCardView(
        modifier = Modifier
            .width(328.dp)
            .height(82.dp),
        content = {
            RText(text = "Hello World")
        }
    )
}
