/*
 * Holds a home promo section: its promo items plus an optional title, subtitle and image URL.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.PromoData

data class PromoSectionHomeModel(
	val promoItems : List<PromoData>,
	val title : String?,
	val subTitle : String?,
	val imgUrl : String?
)
