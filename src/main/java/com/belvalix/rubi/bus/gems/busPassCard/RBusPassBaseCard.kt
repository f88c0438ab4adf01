/*
 * Draws the shared frame of a bus pass card at a fixed width. Callers pass the card body as a
 * content lambda. The outer box sets the width, and the inner box adds the shadowed container,
 * click handling, header band, shape and background. The caller's content is drawn first and a
 * header text row after it, so the header sits on top. One interaction source links the
 * container's shadow and the click ripple.
 */
package com.belvalix.rubi.bus.gems.busPassCard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.cards.header
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow

/**
 * Fixed card width, applied after the caller's modifier.
 */
val DEFAULT_BUS_PASS_CARD_WIDTH = 296.dp

@Composable
fun RBusPassBaseCard(
    modifier: Modifier,
    data: BusPassDataProperties,
    design: BusPassDesignProperties,
    onClick: ((BusPassAction) -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Remembered so the same source survives recomposition and both cardBaseContainer and
    // clickable see the same presses.
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = modifier.width(DEFAULT_BUS_PASS_CARD_WIDTH)) {
        // The card is clickable only when onClick is given; an id that is not an Int is reported
        // as -1, so a String id "7" sends ItemClicked(-1). Without a background brush the fallback
        // gradient has two equal stops, which gives a flat component color.
        Box(modifier = Modifier
            .cardBaseContainer(
                interactionSource = interactionSource,
                shadowProperties = MaterialTheme.localShadow.level_2,
            )
            .clickable(
                enabled = onClick != null,
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = {
                    onClick?.invoke(BusPassAction.ItemClicked((data.id) as? Int ?: -1))
                }
            )
            .header(
                enable = design.header,
                color = design.headerDesign.headerColor,
                height = design.headerDesign.headerHeight
            )
            .cardShape()
            .background(design.backgroundBrush ?: Brush.linearGradient(
                colors = listOf(RColor.COMPONENT.color, RColor.COMPONENT.color)
            ))
        ) {
            // Box stacks children in call order, so Header is drawn over content.
            content()
            Header(
                modifier = Modifier.wrapContentSize(),
                data = data,
                design = design
            )
        }
    }
}

@Composable
fun Header(modifier: Modifier, data: BusPassDataProperties, design: BusPassDesignProperties) {
    // Draws nothing when the header is switched off or its text is null or empty.
    if (!design.header || data.headerText.isNullOrEmpty()) {
        return
    }
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Header text is kept to one line.
        RText(
            text = data.headerText,
            style = MaterialTheme.localTypography.footnote_b,
            color = design.headerDesign.textColor.color,
            maxLines = TextLinePolicy.SINGLE_LINE.value
        )
    }
}
