/*
 * Renders an empty-result message in two layouts built from the same OopsDataProperties: a
 * horizontal row with an optional fixed-size image beside a title and subtitle, and a vertical
 * column that can also show a description and up to two buttons. Each optional part is drawn only
 * when its property is non-null, so the caller shapes the screen purely through the data it
 * passes. OopsDesign supplies the image iteration count and the description styling. Button taps
 * leave through the optional actions callback as OopsActions values, and previews render sample
 * data.
 */
package com.belvalix.rubi.common.gems.oops

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun HorizontalOopsScreen(modifier: Modifier = Modifier, dataProperties: OopsDataProperties, design: OopsDesign = OopsDesign()) {
    // The 24dp outer padding and 24dp gap apply whether or not the image is present, and vertical
    // centering keeps the text level with the image box.
    Row(
        modifier = modifier
            .padding(24.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no oopsContent the row holds only the text column, which then starts at the left
        // padding.
        dataProperties.oopsContent?.let {
            // The fixed 120 by 112 dp box, clipped to the 16dp shape, keeps the image size
            // independent of its source, and fillMaxSize below stretches the image to that box.
            Box(modifier = Modifier
                .width(120.dp)
                .height(112.dp)
                .clip(MaterialTheme.localShapes.shape_16dp), contentAlignment = Alignment.TopStart) {
                RImageView(
                    imageModel = it,
                    modifier = Modifier.fillMaxSize(),
                    scale = it.scaleType,
                    iterations = design.lottieIteration
                )
            }
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            RText(
                text = dataProperties.title,
                style = MaterialTheme.localTypography.title2_b,
                textAlign = TextAlign.Center
            )
            // The subtitle is capped at three lines here so long messages do not make the row grow
            // too tall beside the fixed image.
            RText(
                text = dataProperties.subTitle,
                style = MaterialTheme.localTypography.footnote_r,
                maxLines = 3
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun HorizontalOopsScreenPreview() {
    HorizontalOopsScreen(
        dataProperties = OopsDataProperties(
            title = "Oops !!!",
            subTitle = "No Buses Found for Malleshwaram, Bangalore to Chennai"
        )
    )
}

/**
 * Unlike the horizontal variant, this one takes an actions callback, because only this layout
 * shows buttons.
 */
@Composable
fun OopsScreen(
    modifier: Modifier = Modifier,
    dataProperties: OopsDataProperties,
    design: OopsDesign = OopsDesign(),
    actions: ((OopsActions) -> Unit)? = null
) {
    // spacedBy puts 16dp between each child that is actually emitted, so skipped optional parts
    // leave no gap.
    Column(
        modifier = modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        dataProperties.oopsContent?.let {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.localShapes.shape_16dp)
            ) {
                // The image is centered inside a full-width box rather than stretched, so its own
                // size decides its height.
                RImageView(
                    imageModel = it,
                    modifier = Modifier.align(Alignment.Center),
                    scale = it.scaleType,
                    iterations = design.lottieIteration)
            }
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RText(
                text = dataProperties.title,
                style = MaterialTheme.localTypography.title2_b,
                textAlign = TextAlign.Center
            )
            RText(
                text = dataProperties.subTitle,
                style = MaterialTheme.localTypography.subhead_r
            )
        }
        // The description is styled by OopsDesign rather than a fixed theme style, so callers can
        // change its look without changing the data.
        dataProperties.description?.let {
            RText(
                text = it,
                style = design.descriptionStyle.getTextStyle(),
                color = design.descriptionColor.getColor(),
                modifier = Modifier.padding(vertical = 8.dp),
                textAlign = TextAlign.Center
            )
        }
        // When actions is null, taps on either button are ignored, because the safe call makes
        // invoke a no-op.
        dataProperties.primaryBtnText?.let {
            RButton(
                buttonText = it,
                modifier = Modifier.fillMaxWidth(),
                onClick = { actions?.invoke(OopsActions.PrimaryActionClicked) }
            )
        }
        // The secondary button is independent of the primary one, so either, both or neither can
        // appear.
        dataProperties.secondaryBtnText?.let {
            ROutlineButton(
                buttonText = it,
                modifier = Modifier.fillMaxWidth(),
                onClick = { actions?.invoke(OopsActions.SecondaryActionClicked) },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun OopsScreenTypeOnePreview() {
    // Sets every optional text field, so this preview shows description, primary and secondary
    // buttons together.
    OopsScreen(
        dataProperties = OopsDataProperties(
            title = "Oops !!!",
            subTitle = "No Buses Found",
            description = "Sorry! No Buses found for applied filters.\nModify filters and try again",
            primaryBtnText = "Clear All Filters",
            secondaryBtnText = "Modify Filters"
        )
    )
}

@Preview(showBackground = true)
@Composable
private fun OopsScreenTypeTwoPreview() {
    // Passes a description but leaves both button texts at their defaults.
    OopsScreen(
        dataProperties = OopsDataProperties(
            title = "Oops !!!",
            subTitle = "No Buses Found",
            description = "Please try a different route or date"
        )
    )
}
