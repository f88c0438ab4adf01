/*
 * Serializable add-to-cart body whose cart type defaults to the product cart.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class AddToCartRequest(
    val itemDetails: ItemDetailsRequest? = null,
    val cartType: String? = "productCart"
)

/**
 * Same literal as the cartType default; change both together.
 */
const val PRODUCT_CART_TYPE = "productCart"
