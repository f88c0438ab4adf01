/*
 * Card content: optional image URL, ad flag, title, optional subtitle.
 */
package com.belvalix.rubi.crystals.featurecards

data class RFeatureCardDataProperties(
    val imageUrls: String?,
    val isAd: Boolean = false,
    val title: String,
    val subTitle: String? = null,

)
