/*
 * Holds one cart entry as an immutable serializable value whose fields all have defaults, so
 * decoding tolerates missing keys.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class CartItems(
    val activityId: String? = null,
    val optionId: String? = null,
    val activityName: String? = null,
    val optionName: String? = null,
    val status: String? = null,
    val slotId: String? = null,
    val visitDate: String? = null,
    val slot: String? = null,
    val tickets: List<CartTicketResp>? = null,
    val itemTotalPrice: Double? = null,
    val visitDateDesc: String? = null,
    val isSelected: Boolean = false,
    val baseImage: String? = null,
    val imageFormat: String? = null
) {
    /**
     * Returns a copy with only isSelected flipped; the receiver stays unchanged, so callers must
     * keep the returned instance.
     */
    fun toggleSelected(): CartItems = copy(isSelected = !isSelected)
}
