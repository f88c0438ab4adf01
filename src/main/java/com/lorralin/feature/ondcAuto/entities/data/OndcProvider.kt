/*
 * Holds a provider with four required strings; logo, item, fulfillment, tag and price default to
 * null.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcProvider(
    val providerId: String,
    val providerName: String,
    val bppId: String,
    val bppUri: String,
    val logoPath: String? = null,
    val itemId: String? = null,
    val fulfillmentId: String? = null,
    val tag: String? = null,
    val price: OndcPrice? = null
)
