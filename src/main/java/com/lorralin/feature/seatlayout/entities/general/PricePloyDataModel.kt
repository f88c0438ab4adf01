/*
 * Pairs an amount and a discounted amount with an id, plus optional display text and a chip border
 * colour.
 */
package com.lorralin.feature.seatlayout.entities.general

import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * chipBorderColor is nullable but defaults to OUTLINESUBTLE, so it is null only when a caller
 * passes null.
 */
data class PricePloyDataModel(
    val amount: Double,
    val discountedAmount: Double,
    val id: Int,
    val amountValue: String? = null,
    val valueId: Int? = null,
    val strikeThroughPriceValue: String? = null,
    val chipBorderColor: RColor? = RColor.OUTLINESUBTLE
)
