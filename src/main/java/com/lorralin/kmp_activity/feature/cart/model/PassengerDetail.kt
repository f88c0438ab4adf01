package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

/**
 * The traveller's contact details sent with the order, as entered on the cart screen.
 */
@Serializable
data class PassengerDetail(
    val countryCode: String,
    val email: String,
    val phoneNumber: String,
    val name: String,
    val title: String
)
