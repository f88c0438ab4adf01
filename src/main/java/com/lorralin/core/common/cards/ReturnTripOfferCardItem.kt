package com.lorralin.core.common.cards

//Model for the return trip offer card
data class ReturnTripOfferCardItem(
    val title: String,
    val subTitle: String,
    val offerCode: String,
    val itemCreationDate: Long,
    val expiry: Int?
)
