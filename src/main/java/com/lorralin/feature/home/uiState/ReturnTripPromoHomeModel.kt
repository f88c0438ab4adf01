/*
 * Groups return offer cards with an optional title, subtitle and meta info; only the card list
 * must be non-null.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.common.MetaInfo
import com.lorralin.core.entities.common.ReturnOfferCard

data class ReturnTripPromoHomeModel(
    val returnTripItems:List<ReturnOfferCard>,
    val title:String?,
    val subTitle:String?,
    val metaInfo: MetaInfo?
)
