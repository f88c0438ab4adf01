/*
 * Pairs optional button colors with an expansion flag defaulting to false.
 */
package com.belvalix.rubi.crystals.paymentOffer

import com.belvalix.rubi.crystals.button.RDefaultButtonColors

data class ApplyOfferDesignProperties(
    val buttonColors: RDefaultButtonColors? = null,
    val isSectionExpanded: Boolean = false
)
