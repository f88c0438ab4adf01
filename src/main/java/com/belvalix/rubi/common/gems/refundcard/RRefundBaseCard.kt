/*
 * Draws a refund card as a body with an optional header label on top. RRefundBaseCard puts the
 * body and the label in one Box, with the label at top-center. RRefundCardContent builds the
 * body's modifier chain in a fixed order: base container with shadow, click handling, header band,
 * card shape, then background. It then places the caller's content inside. The label and the
 * header band both depend on design.header, and clicks reach the ActionProvider only when one is
 * passed in.
 */
package com.belvalix.rubi.common.gems.refundcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.cards.header
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun Header(modifier: Modifier, data: RefundCardProperties, design: RefundCardDesignProperties) {
    // The label shows only when design.header is true and data.header is non-null and non-empty.
    // An empty string draws nothing, not even the padded Row.
    if (design.header) {
        data.header?.let {
            if (it.isNotEmpty()) {
                Row(
                    modifier = modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RText(
                        text = data.header,
                        color = design.headerDesign.textColor.color,
                        style = MaterialTheme.localTypography.footnote_b,
                        maxLines = TextLinePolicy.SINGLE_LINE.value,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
@Composable
fun RRefundBaseCard(
    modifier: Modifier,
    data: RefundCardProperties,
    design: RefundCardDesignProperties,
    provider: ActionProvider? = null,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier.fillMaxWidth()) {
        RRefundCardContent(
            modifier = Modifier,
            design = design,
            provider = provider,
            data = data
        ) {
            content()
        }

        // Header is declared after the body, so it is drawn over the top edge of the card content.
        Header(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopCenter), data = data, design = design
        )
    }
}

@Composable
fun RRefundCardContent(
    modifier: Modifier,
    design: RefundCardDesignProperties,
    provider: ActionProvider?,
    data: RefundCardProperties,
    content: @Composable () -> Unit
) {
    // The same remembered source is passed to cardBaseContainer and clickable, so both see the
    // same presses across recompositions.
    val interactionSource = remember {
        MutableInteractionSource()
    }


    val decorativeModifier = modifier.cardBaseContainer(
        interactionSource = interactionSource, shadowProperties = design.shadowProperties
    )
    val header = decorativeModifier.clickable(
        interactionSource = interactionSource,
        indication = ripple(),
        enabled = provider != null,
        onClick = {
            provider?.performedAction(RefundAction.ItemClicked(data.id as? Int ?: -1))
        }
    ).header(
        enable = design.header,
        color = design.headerDesign.headerColor,
        height = design.headerDesign.headerHeight
    )
    val clickedModifier = header.cardShape()
    // With no brush, a gradient between two identical COMPONENT colors gives a flat fill.
    val background = design.backgroundBrush ?: Brush.linearGradient(
        colors = listOf(RColor.COMPONENT.color, RColor.COMPONENT.color)
    )
    val colorizedModifier = clickedModifier.background(brush = background)
    Box(modifier = colorizedModifier) {
        content()
    }
}
