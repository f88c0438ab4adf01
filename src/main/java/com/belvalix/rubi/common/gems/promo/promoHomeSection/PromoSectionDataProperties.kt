/*
 * Holds a whole promo section's content: header, cards, button label and background.
 */
package com.belvalix.rubi.common.gems.promo.promoHomeSection

import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Only subTitle and backgroundOverlay are optional and default to null.
 */
data class PromoSectionDataProperties(
    val icon: RContent,
    val title: String,
    val subTitle: String? = null,
    val cardItems: List<PromoSectionCardData>,
    val buttonText: String,
    val backgroundImage: RContent,
    val backgroundOverlay: RContent? = null

) : Data
