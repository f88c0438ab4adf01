/*
 * Turns one route package from the routes response into a pilgrimage package card, and lets the
 * shared sheet handler route the card's clicks to the given callback.
 */
package com.lorralin.feature.srp.country.india.screens

import com.lorralin.feature.srp.components.OpenPilgrimageSheetHandler
import com.alrovex.flywheel.Action
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.common.gems.touristpackage.PackageDataProperties
import com.belvalix.rubi.common.gems.touristpackage.PackageFeature
import com.belvalix.rubi.common.gems.touristpackage.PilgrimagePackageCard
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.feature.srp.entities.actions.SrpScreenAction

class PackageCardItem(
    val pck: RouteMetaResponse.Package,
    val onClick: ((Action) -> Unit)?
) {
    @Composable
    fun LazyItemScope.Content() {

        // The model is rebuilt on every recomposition from the package's name, image URL and
        // benefits.
        val pckModel = PackageDataProperties(pck.name, "", RContent(
            type = RContentType.IMAGE_URL, source = pck.image
        ), featureList = pck.benefits.map {
            PackageFeature(
                icon = com.lorralin.feature.srp.R.drawable.close, title = it.value
            )
        }, ctaText = stringResource(id = com.lorralin.feature.srp.R.string.view_packages)
        )
        PilgrimagePackageCard(pckModel, OpenPilgrimageSheetHandler(onClick))
    }
}
