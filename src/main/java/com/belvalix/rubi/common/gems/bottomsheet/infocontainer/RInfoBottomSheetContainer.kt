/*
 * Builds the body of an information bottom sheet as a full-width vertical stack: an optional offer
 * strip, then an image and description block with optional caller content, then a footer with one
 * or two full-width buttons. The public container reads all text and images from
 * InfoBottomSheetData and takes only the strip background colour from InfoBottomSheetDesign. It
 * reports button taps to the caller by passing InfoBottomSheetActions values to the actions
 * callback. The private helpers keep no state; each part is drawn or skipped according to null
 * checks on its inputs.
 */
package com.belvalix.rubi.common.gems.bottomsheet.infocontainer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.offerstrips.OfferStripDataProperties
import com.belvalix.rubi.crystals.offerstrips.OfferStripDesignProperties
import com.belvalix.rubi.crystals.offerstrips.ROfferStrips
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.gems.common.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RInfoBottomSheetContainer(
    data: InfoBottomSheetData,
    design: InfoBottomSheetDesign = InfoBottomSheetDesign(),
    additionalContent: @Composable (() -> Unit)? = null,
    actions: ((InfoBottomSheetActions) -> Unit)? = null,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(RColor.COMPONENT.color)
                .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The strip is drawn only when offerStrip and its offerTitle are both non-null, so a strip
        // with an icon but no title shows nothing.
        data.offerStrip?.offerTitle?.let {
            OfferStripView(
                title = it,
                icon = data.offerStrip.icon,
                design = design,
            )
        }

        InfoView(
            content = data.image,
            desc = data.desc,
            additionalContent = additionalContent,
        )

        FooterActionsView(
            primaryCtaText = data.primaryCtaText,
            secondaryCtaText = data.secondaryCtaText,
            actions = actions,
        )
    }
}

@Composable
@Preview
fun RInfoBottomSheetPreview() {
    val offerStrip =
        OfferStripDataProperties(
            offerTitle = "Seats on this route are filling fast",
        )
    val image =
        RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.appupdate,
            scaleType = ContentScale.FillBounds,
        )
    // No actions callback is passed here, so tapping either button in the preview does nothing.
    RInfoBottomSheetContainer(
        InfoBottomSheetData(
            offerStrip = offerStrip,
            image = image,
            desc = "You may miss out on your desired seat if you leave this booking",
            primaryCtaText = "Continue booking",
            secondaryCtaText = "Back to seat selection",
        ),
        InfoBottomSheetDesign(),
    )
}

/**
 * Builds fresh strip properties from just the title and icon, so only those two fields and the
 * design's background colour reach ROfferStrips.
 */
@Composable
private fun OfferStripView(
    title: String,
    icon: RContent?,
    design: InfoBottomSheetDesign,
) {
    ROfferStrips(
        dataProperties =
            OfferStripDataProperties(
                icon = icon,
                offerTitle = title,
            ),
        properties =
            OfferStripDesignProperties(
                backgroundColor = design.offerStripColor,
            ),
    )
}

/**
 * Children are centred horizontally and drawn in a fixed order: image, then description, then
 * caller content; each is skipped when null.
 */
@Composable
private fun InfoView(
    content: RContent?,
    desc: String?,
    additionalContent: @Composable (() -> Unit)? = null,
) {
    Column(
        modifier =
            Modifier
                .padding(
                    bottom = 8.dp,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content?.let {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image is always a 100dp square, and it is scaled with the scaleType carried
                // by the content itself.
                RImageView(
                    imageModel = it,
                    modifier = Modifier.size(100.dp),
                    scale = it.scaleType,
                )
            }
        }
        desc?.let {
            RText(
                text = desc,
                style = MaterialTheme.localTypography.subhead_r,
                color = RColor.SECONDARYTEXT.color,
                textAlign = TextAlign.Center,
            )
        }

        // Caller content sits inside the same centred column, after the description and above the
        // 8dp bottom padding.
        additionalContent?.invoke()
    }
}

/**
 * The primary button is always drawn, while the secondary one appears only when its text is
 * non-null; when both appear, they are 16dp apart.
 */
@Composable
private fun FooterActionsView(
    primaryCtaText: String,
    secondaryCtaText: String?,
    actions: ((InfoBottomSheetActions) -> Unit)? = null,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // When actions is null, taps on either button are ignored instead of causing an error.
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = primaryCtaText,
            enabled = true,
            onClick = {
                actions?.invoke(InfoBottomSheetActions.PrimaryCTAClicked)
            },
        )

        // With a null secondaryCtaText, the footer holds a single button and SecondaryCTAClicked
        // can never be sent.
        secondaryCtaText?.let {
            ROutlineButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = it,
                enabled = true,
                onClick = {
                    actions?.invoke(InfoBottomSheetActions.SecondaryCTAClicked)
                },
            )
        }
    }
}
