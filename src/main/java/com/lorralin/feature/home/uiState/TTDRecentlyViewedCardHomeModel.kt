/*
 * Groups a nullable title, TTDRecentlyViewedData items and required metadata, reusing the
 * TTDCrossSellMetaData type from the cross-sell card.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.TTDCrossSellMetaData
import com.lorralin.core.entities.home.TTDRecentlyViewedData

data class TTDRecentlyViewedCardHomeModel(
    val title: String?,
    val recentlyViewedList: List<TTDRecentlyViewedData>,
    val metaInfo:TTDCrossSellMetaData
)
