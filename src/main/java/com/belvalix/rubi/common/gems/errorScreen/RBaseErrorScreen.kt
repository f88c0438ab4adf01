/*
 * Renders an error layout as a column with 16dp gaps: an optional 160dp-tall clipped image, a
 * header with an optional subheader, and a full-width call-to-action button. Content comes from
 * the ErrorScreenProperties argument, and ErrorDesign supplies the iteration count passed to the
 * image view. The only outward signal is ErrorScreenActions.errorCtaClicked, which goes through
 * the optional actions callback when the button is clicked. With no callback, the click does
 * nothing.
 */
package com.belvalix.rubi.common.gems.errorScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun RBaseErrorScreen(
    dataProperties: ErrorScreenProperties,
    errorDesign: ErrorDesign = ErrorDesign(),
    actions: ((ErrorScreenActions) -> Unit)? = null
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image block is skipped when errorContent is null, so the column then starts with the
        // header text.
        dataProperties.errorContent?.let {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(MaterialTheme.localShapes.shape_16dp)
            ) {
                // The non-null errorContent itself is the image model, and its scaleType and the
                // design's lottieIteration are passed as scale and iterations.
                RImageView(
                    imageModel = it,
                    modifier = Modifier.fillMaxSize(),
                    scale = dataProperties.errorContent.scaleType,
                    iterations = errorDesign.lottieIteration
                )
            }
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            RText(
                text = dataProperties.header,
                style = MaterialTheme.localTypography.title2_b,
            )
            // Without a subheader only the header shows, and only the subheader is centred,
            // because the header passes no textAlign.
            dataProperties.subHeader?.let {
                RText(
                    text = dataProperties.subHeader,
                    style = MaterialTheme.localTypography.subhead_r,
                    textAlign = TextAlign.Center,
                )
            }
        }
        RButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            buttonText = dataProperties.ctaText,
            onClick = { actions?.invoke(ErrorScreenActions.errorCtaClicked) }
        )
    }
}

@Preview
@Composable
private fun RBaseErrorScreenPreview() {
    RBaseErrorScreen(dataProperties = ErrorScreenProperties(header = "Header", subHeader = "SubHeader", ctaText = "CTA"))
}
