/*
 * Pairs a drawable resource ID, checked by @DrawableRes, with a label describing one package
 * feature.
 */
package com.belvalix.rubi.common.gems.touristpackage

import androidx.annotation.DrawableRes

data class PackageFeature(
    @DrawableRes val icon: Int,
    val title: String
)
