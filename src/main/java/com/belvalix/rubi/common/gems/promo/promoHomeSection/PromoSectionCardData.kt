/*
 * Holds the text lines, image and cardType of one promo card, compared by value as a data class.
 */
package com.belvalix.rubi.common.gems.promo.promoHomeSection

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

data class PromoSectionCardData(
    val overLine: String,
    val title: String,
    val subTitle: String,
    val image: RContent,
    val cardType: String


) : Data
