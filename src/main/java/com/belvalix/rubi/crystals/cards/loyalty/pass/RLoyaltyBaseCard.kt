/*
 * Draws a clickable loyalty card whose height is the design height plus the footer height when a
 * footer is shown. Inside it, the caller's content, an optional background image and the footer
 * text are stacked in that order. A footer is shown only when the design enables it and
 * data.footer is non-empty, and the height calculation checks that same rule. One remembered
 * interaction source is passed to both cardBaseContainer and clickable, so both react to the same
 * presses.
 */
package com.belvalix.rubi.crystals.cards.loyalty.pass

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.cards.footer
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Shows the footer as one line of inverse-colored footnote text, cut off with an ellipsis. It
 * draws nothing when the design disables the footer or the text is null or empty.
 */
@Composable
fun Footer(
    modifier: Modifier,
    data: LoyaltyData,
    design: LoyaltyDesign
) {
    // The non-null assertion on the next line relies on this check having already rejected a null
    // footer.
    if (design.footer && data.footer.isNullOrEmpty().not()) RText(
        text = data.footer!!,
        modifier = modifier.padding(
            horizontal = 16.dp,
            vertical = 3.5.dp
        ),
        color = RColor.INVERSETEXT.getColor(),
        style = MaterialTheme.localTypography.footnote_m,
        maxLines = TextLinePolicy.SINGLE_LINE.value,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis
    )
}

@Composable
fun RLoyaltyBaseCard(
    modifier: Modifier,
    data: LoyaltyData,
    design: LoyaltyDesign,
    provider: ActionProvider? = null,
    content: @Composable () -> Unit
) {
    // Remembered so the same source survives recomposition, which lets the container styling and
    // the click ripple share one press state.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Recomputed when data.footer or the design heights change. The footer height is added when the
    // design enables the footer and data.footer is non-empty, e.g. 100.dp + 24.dp = 124.dp.
    val height = remember(
        data.footer,
        design.footer,
        design.height,
        design.footerDesign.footerHeight
    ) {
        mutableStateOf(
            design.height + if (design.footer && data.footer.isNullOrEmpty().not())
                design.footerDesign.footerHeight
            else 0.dp
        )
    }

    // The outer box pins the card to the computed height and fills the available width.
    Box(
        modifier = modifier
            .height(height.value)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifiers apply in chain order, so moving one changes how styling, click area, footer
        // band, shape and background combine.
        Box(
            Modifier
                .cardBaseContainer(
                    interactionSource = interactionSource,
                    brush = design.backgroundBrush,
                    shadowProperties = design.shadowProperties
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    enabled = provider != null,
                    onClick = {
                        provider?.performedAction(
                            action = LoyaltyAction.ItemClicked(data.id as? Int ?: -1)
                        )
                    }
                )
                .footer(
                    enable = design.footer,
                    color = design.footerDesign.footerColor,
                    height = design.footerDesign.footerHeight
                )
                .cardShape()
                .background(
                    design.backgroundBrush
                        ?: Brush.linearGradient(
                            listOf(
                                RColor.COMPONENT
                                    .getColor(),
                                RColor.COMPONENT
                                    .getColor()
                            )
                        )
                )
        ) {
            // Children are drawn in order, so the image and then the footer text appear above the
            // content.
            content()

            // The image is added only when the design has one, and it sits at the bottom-end
            // corner.
            design.backgroundImage?.let {
                RImageView(
                    imageModel = it,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                )
            }

            // The text sits at the bottom-start, inside the extra height added for the footer.
            Footer(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomStart),
                data = data,
                design = design
            )
        }
    }
}
