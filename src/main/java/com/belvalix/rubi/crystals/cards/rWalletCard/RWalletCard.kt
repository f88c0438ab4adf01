/*
 * Draws a clickable wallet card in Jetpack Compose. RWalletCard puts an optional background image
 * under a padded column, and that column holds a header and two text lines taken from
 * RWalletCardData. The header shows the wallet icon and, when allowed, a date tag.
 * RWalletCardDesign supplies the background brush, the shadow and whether the tag is shown. When
 * an ActionProvider is given, a tap sends it a WalletClicked action. A single interaction source
 * is passed to both the base container and the click handler, so both see the same press state.
 */
package com.belvalix.rubi.crystals.cards.rWalletCard

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun RWalletCard(
    modifier: Modifier,
    data: RWalletCardData,
    design: RWalletCardDesign,
    provider: ActionProvider? = null,
) {
    // remember keeps this interaction source the same across recompositions, so cardBaseContainer
    // and clickable keep sharing the same press and hover events.
    val interactionSource = remember { MutableInteractionSource() }
    // When provider is null the clickable is disabled, so the card shows no ripple and sends no
    // action. The 16dp component-coloured background is drawn before cardShape is applied.
    val baseModifier = modifier
        .cardBaseContainer(
            interactionSource = interactionSource,
            brush = design.backgroundBrush,
            shadowProperties = design.shadowProperties,
        )
        .background(
            color = RColor.COMPONENT.getColor(),
            shape = RoundedCornerShape(16.dp)
        )
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            enabled = provider != null,
            onClick = {
                provider?.performedAction(WalletCardAction.WalletClicked())
            }
        )
        .cardShape()
    // This background is drawn on top of baseModifier's component colour. With no design brush,
    // the gradient uses the same colour at both ends, so it looks flat.
    Box(
        modifier = baseModifier
            .background(
                // Without a design brush, fall back to a flat component-coloured gradient
                design.backgroundBrush ?: Brush.linearGradient(
                    listOf(
                        RColor.COMPONENT.getColor(),
                        RColor.COMPONENT.getColor(),
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The background image is optional and is placed before the Column, so the header and text
        // are drawn over it at the top start.
        data.background?.let {
            RImageView(
                imageModel = it,
                modifier = Modifier.align(Alignment.TopStart)
            )
        }
        // The 16dp padding sets the content in from the card edge, and spacedBy puts a 16dp gap
        // between the header and the text block.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            WalletCardHeader(
                data = data,
                tagVisibility = design.tagVisibility
            )
            WalletInfoContent(data)
        }
    }
}

@Composable
fun WalletCardText(
    title: String,
    style: TextStyle,
    color: RColor,
) {
    // Each text is capped at two lines and ends with an ellipsis. Clipping to the 8dp shape rounds
    // any background that later modifiers or the style may add.
    RText(
        text = title,
        modifier = Modifier.clip(MaterialTheme.localShapes.shape_8dp),
        maxLines = TextLinePolicy.TWO_LINES.value,
        overflow = TextOverflow.Ellipsis,
        color = color.getColor(),
        style = style,
    )
}

/**
 * The BoxScope receiver gives access to align, so this can only be called inside a Box, as
 * WalletCardHeader does.
 */
@Composable
fun BoxScope.WalletImage(
    walletIcon: RContent,
) {
    // wrapContentSize lets the icon keep its own size instead of stretching to fill the header
    // box.
    RImageView(
        imageModel = walletIcon,
        modifier = Modifier
            .wrapContentSize()
            .align(Alignment.TopStart),
    )
}

@Composable
fun WalletInfoContent(data: RWalletCardData) {
    // Places the title above the subtitle with an 8dp gap. The title uses primary colour and bold
    // body style, and the subtitle uses secondary colour.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        WalletCardText(
            title = data.title,
            style = MaterialTheme.localTypography.body_b,
            color = RColor.PRIMARYTEXT
        )
        WalletCardText(
            title = data.subTitle,
            style = MaterialTheme.localTypography.subhead_r,
            color = RColor.SECONDARYTEXT
        )
    }
}

@Composable
fun WalletCardHeader(
    data: RWalletCardData,
    tagVisibility: Boolean,
) {
    // The header has a fixed 32dp height, so it takes the same space whether or not the tag is
    // shown.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp),
        contentAlignment = Alignment.TopStart
    ) {
        WalletImage(data.walletIcon)
        // The date tag appears only when tag visibility is on and a date is present, sharing the
        // fixed-height header box with the icon at the top start.
        if (tagVisibility) data.date?.let { Tag(it) }
    }
}

@Composable
fun Tag(date: String) {
    // The Row fills the width and arranges its child at the end, so the tag sits at the right even
    // though the header Box aligns to the top start. Matching the 32dp header height lets
    // CenterVertically centre the tag on the icon's row.
    Row(
        modifier = Modifier.fillMaxWidth().height(32.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The date is kept to a single line with an ellipsis, on an alert-container background
        // with 8dp horizontal and 4dp vertical padding.
        RText(
            text = date,
            modifier = Modifier
                .clip(MaterialTheme.localShapes.shape_8dp)
                .background(RColor.ALERTCONTAINER.getColor())
                .padding(
                    horizontal = 8.dp,
                    vertical = 4.dp
                ),
            style = MaterialTheme.localTypography.caption_b,
            color = RColor.PRIMARYTEXT.getColor(),
            textAlign = TextAlign.End,
            maxLines = TextLinePolicy.SINGLE_LINE.value,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
@Preview
fun Wallet() {
    // The sample title and subtitle are long enough to wrap past two lines, so the preview shows
    // the ellipsis cut-off. No provider is passed, so the preview card is not clickable.
    RWalletCard(
        modifier = Modifier,
        data = RWalletCardData(
            "null",
            " Title card goes here, 2 lines can go hereqfese (2 lines)",
            "Subtitle  Subtitle text goes here Subtitle text goes here Subtitle text goes here text goes here, this can be pretty long for example (2 lines)",
            RContent(RContentType.LOCAL_ID, R.drawable.wallet),
            RContent(RContentType.LOTTIE, R.raw.mb),
        ),
        design = RWalletCardDesign(true),
    )
}
