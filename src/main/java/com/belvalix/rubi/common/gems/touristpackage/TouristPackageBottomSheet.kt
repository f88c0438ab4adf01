/*
 * Builds a package card in Compose: a title, an optional image, a wrapping grid of features and an
 * outline call-to-action button, all read from one PackageDataProperties. The card hands the
 * feature grid to PilgrimagePackageView, which places one FeatureItemView per feature in a flow
 * layout. A button click reaches the caller only through the optional actions callback, as
 * PackageCTAClicked.
 */
package com.belvalix.rubi.common.gems.touristpackage

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.ROutlineButton
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Centres a 32dp icon above its title; the title also serves as the icon's content description.
 */
@Composable
private fun FeatureItemView(feature: PackageFeature) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(feature.icon),
            contentDescription = feature.title,
            modifier = Modifier.size(32.dp)
        )
        RText(
            text = feature.title,
            style = MaterialTheme.localTypography.footnote_m,
        )
    }
}


/**
 * Sections are spaced 8dp apart on the theme's component colour; the card passes 24dp and 16dp as
 * the feature grid's item spacing.
 */
@Composable
fun PilgrimagePackageCard(
    dataProperties: PackageDataProperties,
    actions: ((PackageActions) -> Unit)? = null
) {

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.background(MaterialTheme.localColors.component)
    ) {

        // Title
        RTitle(
            dataProperties = RTitleDataProperties(
                title = dataProperties.title,
                subTitle = dataProperties.subtitle,
            )
        )

        // Main Image
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            // With no packageImage, the full-width wrapper still exists but draws nothing.
            dataProperties.packageImage?.let {
                RImageView(it)
            }
        }

        // Features
        PilgrimagePackageView(
            dataProperties = dataProperties,
            paddingValueX = 24.dp,
            paddingValueY = 16.dp
        )

        // CTA
        ROutlineButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            buttonText = dataProperties.ctaText
        ) {
            // With no actions callback, the click is silently ignored.
            actions?.let { it(PackageActions.PackageCTAClicked) }
        }
    }
}

/**
 * paddingValueX and paddingValueY set the spacing between features, not padding, so the 0dp
 * defaults pack items edge to edge; a null featureList leaves an empty column.
 */
@Composable
fun PilgrimagePackageView(
    dataProperties: PackageDataProperties,
    paddingValueX: Dp = 0.dp,
    paddingValueY: Dp = 0.dp
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier,
    ) {
        // Package listing
        dataProperties.featureList?.let {
            // Side padding stays at 24dp whatever spacing the caller passes.
            RFlowLayout(
                modifier = Modifier.padding(horizontal = 24.dp),
                horizontalSpacing = paddingValueX,
                verticalSpacing = paddingValueY,
            ) {
                // Features render in list order, and repeated entries each get their own item.
                it.forEach { feature ->
                    FeatureItemView(feature = feature)
                }
            }
        }

    }
}

@Preview(showBackground = true)
@Composable
private fun TouristPackagePreview() {
    // Only the title is given, so every other field takes its default from PackageDataProperties.
    PilgrimagePackageCard(dataProperties = PackageDataProperties(title = "Looking for Quick Darshan Package?"))
}
