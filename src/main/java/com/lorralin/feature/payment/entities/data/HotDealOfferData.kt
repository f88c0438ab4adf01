/*
 * Holds one hot-deal offer; its description defaults to null when omitted.
 */
package com.lorralin.feature.payment.entities.data

data class HotDealOfferData(
    val icon: Int,
    val title: String,
    val description: String? = null
)
