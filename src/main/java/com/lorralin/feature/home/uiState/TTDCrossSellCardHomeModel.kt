/*
 * Groups a title, a subtitle, TTDCrossSellData items and required TTDCrossSellMetaData into one
 * value.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.TTDCrossSellData
import com.lorralin.core.entities.home.TTDCrossSellMetaData

/**
 * btnText defaults to an empty string when omitted, though null is still accepted.
 */
data class TTDCrossSellCardHomeModel(
    val title: String?,
    val subTitle: String?,
    val crossSellItems: List<TTDCrossSellData>,
    val metaInfo: TTDCrossSellMetaData,
    val btnText: String? = ""
)
