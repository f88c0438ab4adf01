/*
 * Sealed set of promo-section click actions, so a when over them needs no else branch.
 */
package com.belvalix.rubi.common.gems.promo.promoHomeSection

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed interface PromoSectionActions : Action {
    object PromoConfirmButtonClickAction : PromoSectionActions
    data class PromoCardClickAction(val cardType: String) : PromoSectionActions
}
