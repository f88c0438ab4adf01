/*
 * Draws a rounded card that shows a leading icon, title and subtitle, and, when the caller marks
 * it expanded, a description and a call-to-action button. InterstitialCard lays out the card,
 * while CardContent and ExpandedContent draw its header and optional body. Card state flows one
 * way: taps only report ExpandCard or Cta through the optional actions callback. The caller must
 * answer ExpandCard by supplying data with isExpanded flipped. The only local state is the expand
 * icon's rotation angle.
 */
package com.belvalix.rubi.common.gems.interstitials

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RIconButton
import com.belvalix.rubi.crystals.extensions.animateRotation
import com.belvalix.rubi.crystals.imageview.RIconTinted
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun InterstitialCard(
    iconModifier: Modifier = Modifier,
    data: InterstitialCardDataProperties,
    design: InterstitialCardDesignProperties,
    actions: ((InterstitialCardActions) -> Unit)? = null
) {
    // Kept with remember so the arrow's angle survives recomposition; it starts at 0 whatever
    // data.isExpanded is.
    val rotateAngle = remember { mutableStateOf(0f) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.localShapes.shape_20dp)
            .background(design.bgColor)
            .clickable {
                if (data.enableExpandIcon) {
                    // Adding 180 modulo 360 toggles between two angles: 0 becomes 180, then 360 %
                    // 360 brings it back to 0, so the value never grows without bound.
                    rotateAngle.value = (rotateAngle.value + 180) % 360
                    // With actions null the arrow still turns, but nothing else happens.
                    actions?.invoke(InterstitialCardActions.ExpandCard)
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // animateContentSize animates the height change when ExpandedContent appears or
        // disappears.
        Column(
            modifier = Modifier
                .animateContentSize()
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // iconModifier reaches only the leading image, not the card or the expand button.
            CardContent(
                data.leadingIcon,
                data.title,
                data.subTitle,
                design.textColor,
                design.subTitleTextColor,
                iconModifier
            )

            // Expansion comes from the passed data, not from local state, so the body opens or
            // closes only after the caller recomposes with a new isExpanded.
            if (data.isExpanded) {
                ExpandedContent(
                    data.description,
                    data.ctaText,
                    design,
                    onCTAClick = { actions?.invoke(InterstitialCardActions.Cta) }
                )
            }
        }

        // Declared after the Column inside the Box, so the button is drawn above the content at
        // the top-end corner. Its click handler repeats the card's rotate-and-report step.
        if (data.enableExpandIcon) {
            RIconButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 6.dp, end = 4.dp)
                    .animateRotation(rotateAngle.value, 500),
                onClick = {
                    rotateAngle.value = (rotateAngle.value + 180) % 360
                    actions?.invoke(InterstitialCardActions.ExpandCard)
                },
                content = {
                    RIconTinted(
                        painter = painterResource(R.drawable.rubi_expand_more),
                        contentDescription = "",
                        tint = design.expandIconColor,
                    )
                },
                colors = RButtonDefaults.buttonDefaultColors(RColor.TRANSPARENT)
            )
        }
    }
}

@Composable
private fun CardContent(
    leadingIcon: RContent? = null,
    title: String,
    subTitle: String? = null,
    textColor: Color,
    subTitleTextColor: Color? = null,
    modifier: Modifier
) {
    // The 12dp spacing separates the icon from the text block; when leadingIcon is null only the
    // text column remains.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        leadingIcon?.let {
            RImageView(
                modifier = modifier,
                imageModel = it,
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            RText(
                title,
                color = textColor,
                style = MaterialTheme.localTypography.body_b
            )

            subTitle?.let {
                RText(
                    it,
                    color = subTitleTextColor ?: textColor,
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
        }
    }
}

@Composable
private fun ExpandedContent(
    description: String? = null,
    ctaText: String? = null,
    design: InterstitialCardDesignProperties,
    onCTAClick: () -> Unit
) {
    // The 12dp top padding separates the body from the header. It still applies when both
    // description and ctaText are null, so an empty body adds that gap.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        description?.let {
            RText(
                it,
                color = design.textColor,
                style = MaterialTheme.localTypography.footnote_r
            )
        }

        // The button is shown only when ctaText is non-null and sits at the end edge. Its click is
        // forwarded as Cta through the card's actions callback.
        ctaText?.let {
            RButton(
                modifier = Modifier.align(Alignment.End),
                colors = RButtonDefaults.buttonDefaultColors(
                    backgroundColor = design.btnBgColor,
                    contentColor = design.btnTextColor
                ),
                buttonText = it,
                onClick = { onCTAClick() }
            )
        }
    }
}

@Preview
@Composable
private fun InterstitialCardPreview() {
    // Renders the expanded state with every text field filled. No actions callback is passed, so
    // taps in the preview report nothing.
    InterstitialCard(
        data = InterstitialCardDataProperties(
            title = "Safe, On-time and Comfortable",
            subTitle = "Experience the Best",
            description = "Get 100% refund on your booking up to 60 days after your date of journey if you cancel because of one of our listed reasons. *T&C Apply.",
            ctaText = "Know more",
            isExpanded = true
        ),
        design = InterstitialCardDesignProperties(
            bgColor = Color.parse("#19335D"),
            textColor = Color.parse("#FFFFFF"),
            btnBgColor = Color.parse("#FFFFFF"),
            btnTextColor = Color.parse("#1D1D1D")
        )
    )
}
