/*
 * Immutable display data for a tourist package: only title is required, the other fields default
 * to null, and the CTA label defaults to "View Packages".
 */
package com.belvalix.rubi.common.gems.touristpackage

import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.imageview.RContent

data class PackageDataProperties(
    val title: String,
    val subtitle: String? = null,
    val packageImage: RContent? = null,
    val priceText: AnnotatedString? = null,
    val featureList: List<PackageFeature>? = null,
    val ctaText: String = "View Packages",
)
