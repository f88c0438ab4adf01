/*
 * Holds a required price string plus optional original, leading, trailing and cargo texts and
 * display flags, marked stable for Compose.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.Stable

/**
 * Data class representing price specific properties
 */
@Stable
data class PriceData(
    val price: String,
    val originalPrice: String? = null,
    val priceLeadingText: String? = null,
    val priceTrailingText: String? = null,
    val cargoPriceText: String? = null,
    val containsVariantPrice: Boolean = true,
    val animatePrice: Boolean? = null,
    val type: Type = Type.DEFAULT,
) {
    /**
     * Variant of price data, DEFAULT unless the caller sets it.
     */
    enum class Type {
        DEFAULT, INDIA
    }
}
