/*
 * Draws a full-width payment reminder card: an outer Box takes the caller's modifier, and an inner
 * Box applies the card styling, holds the caller's content and overlays a header label. Taps are
 * passed to the optional ActionProvider as an ItemClicked action carrying the card's id. Header
 * draws its label row only when both the design flag and the data's header text allow it. The same
 * design and data objects feed both the card styling and Header.
 */
package com.belvalix.rubi.bus.gems.paymentReminder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.cards.header
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RPaymentReminderBaseCard(
    modifier: Modifier,
    data: PaymentReminderData,
    design: PaymentReminderDesign,
    provider: ActionProvider? = null,
    content: @Composable () -> Unit
) {
    // One interaction source goes to both cardBaseContainer and clickable, so both see the same
    // press state; remember keeps it across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = modifier.fillMaxWidth()) {
        // Modifier order matters here: the click area and ripple come before header, cardShape and
        // background in the chain.
        Box(
            modifier = Modifier.cardBaseContainer(
                interactionSource = interactionSource,
                shadowProperties = design.shadowProperties
            ).clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = provider != null,
                onClick = {
                    provider?.performedAction(PaymentReminderAction.ItemClicked((data.id as? Int) ?: -1))
                }
            ).header(
                enable = design.header,
                color = design.headerDesign.headerColor,
                height = design.headerDesign.headerHeight
            ).cardShape(
            ).background(
                brush = design.backgroundBrush ?: Brush.linearGradient(
                    colors = listOf(
                        RColor.COMPONENT.getColor(),
                        RColor.COMPONENT.getColor()
                    )
                )
            )
        ) {
            // Content is placed first so the Header, added after it in the Box, is drawn on top.
            content()
            // header label pinned to the top center of the card
            Header(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopCenter),
                data = data,
                design = design,
            )

        }

    }
}

@Composable
fun Header(
    modifier: Modifier,
    data: PaymentReminderData,
    design: PaymentReminderDesign,
) {
    // A null or empty header string hides the row even when design.header is true.
    if (design.header && !data.header.isNullOrEmpty()) {
        val textColor = RColor.INVERSETEXT
        Row(
            modifier = modifier.padding(
                horizontal = 16.dp,
                vertical = 4.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RText(
                text = data.header,
                color = textColor.getColor(),
                style = MaterialTheme.localTypography.footnote_b,
                maxLines = TextLinePolicy.SINGLE_LINE.value,
                textAlign = TextAlign.Center,
            )
            // headerIcon is a drawable resource id; when it is null, only the text is shown.
            data.headerIcon?.let {
                RIcon(
                    painter = painterResource(id = it),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 4.dp).size(16.dp),
                    color = textColor,
                )
            }
        }
    }
}
