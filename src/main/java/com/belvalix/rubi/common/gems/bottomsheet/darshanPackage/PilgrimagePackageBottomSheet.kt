/*
 * Lays out a pilgrimage package bottom sheet as a horizontally centred column: an optional image,
 * optional centred price text, the shared package details view and a full-width tonal button. All
 * shown values come from one PackageDataProperties. The button reports PackageCTAClicked through
 * the optional callback, and a tap does nothing when no callback is given. A preview renders the
 * sheet with sample properties.
 */
package com.belvalix.rubi.common.gems.bottomsheet.darshanPackage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.touristpackage.PackageActions
import com.belvalix.rubi.common.gems.touristpackage.PackageDataProperties
import com.belvalix.rubi.common.gems.touristpackage.PilgrimagePackageView
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Click handling belongs to the caller; onClick defaults to null so the sheet can be shown without
 * any action wired.
 */
@Composable
fun PilgrimagePackageBottomSheet(
    dataProperties: PackageDataProperties,
    onClick: ((PackageActions) -> Unit)? = null,
) {
    // The 24 dp spacing falls only between children that are emitted, so a missing image or price
    // leaves no empty gap.
    Column(
        modifier = Modifier
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image and price are skipped entirely when their properties are null.
        dataProperties.packageImage?.let {
            RImageView(imageModel = it)
        }

        dataProperties.priceText?.let {
            RText(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = it,
                style = MaterialTheme.localTypography.title2_r,
                textAlign = TextAlign.Center
            )
        }

        PilgrimagePackageView(
            dataProperties = dataProperties,
            )

        // The button is always shown, even when onClick is null, and its label comes from ctaText.
        RButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            colors = RButtonDefaults.tonalButtonDefaultColors(),
            buttonText = dataProperties.ctaText,
            onClick = {
                onClick?.invoke(PackageActions.PackageCTAClicked)
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PilgrimagePackageBottomSheetPreview() {
    // Only title and priceText are set here, so every other property keeps its default.
    PilgrimagePackageBottomSheet(
        dataProperties = PackageDataProperties(
            title = "Darshan Package",
            priceText = buildAnnotatedString {
                append("Packages starting from\n")
                // Only the amount is bold; the text before and after it keeps the default weight.
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("\u20b9 2000")
                }
                append(" per person")
            }
        )
    )
}
