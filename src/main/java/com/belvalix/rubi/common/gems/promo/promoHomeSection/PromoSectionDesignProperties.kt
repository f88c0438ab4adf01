/*
 * Holds promo section styling; backgroundColor defaults to RColor.ALWAYSRED when not given.
 */
package com.belvalix.rubi.common.gems.promo.promoHomeSection

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class PromoSectionDesignProperties(
    val backgroundColor: RColor = RColor.ALWAYSRED

)
