/*
 * Produces a lazy-list item that maps a search response package onto a pilgrimage package card.
 * The package name becomes the title, the image URL becomes the card image, and the CTA text comes
 * from a string resource. Taps go through OpenPilgrimageSheetHandler, which is remembered per
 * onAction so recompositions reuse the same handler until the callback changes.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.common.gems.touristpackage.PackageDataProperties
import com.belvalix.rubi.common.gems.touristpackage.PackageFeature
import com.belvalix.rubi.common.gems.touristpackage.PilgrimagePackageCard
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpScreenAction

internal fun PilgrimagePackageContent(
    p: SearchResponse.Package,
    onAction: (SrpScreenAction) -> Unit
): @Composable (LazyItemScope.() -> Unit) = {
    val properties = PackageDataProperties(
        title = p.name,
        subtitle = "",
        packageImage = RContent(
            RContentType.IMAGE_URL,
            p.image
        ),
        featureList = p.benefits.map {
            // Each benefit becomes one feature row, in list order, so an empty benefits list gives
            // a card with no feature rows.
            PackageFeature(
                icon = R.drawable.close,
                title = it.value
            )
        },
        ctaText = stringResource(R.string.view_packages)
    )

    PilgrimagePackageCard(
        dataProperties = properties,
        actions = remember(onAction) { OpenPilgrimageSheetHandler(onAction) }
    )
}
