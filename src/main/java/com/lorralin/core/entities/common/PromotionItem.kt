/*
 * Plain record for one promotion creative, its slot and location.
 */
package com.lorralin.core.entities.common

data class PromotionItem(
    val id: String,
    val promotionName: String,
    val creativeName: String,
    val creativeSlot: Int,
    val locationId: String
)
