/*
 * Wraps a single required offer heading string, with no default.
 */
package com.belvalix.rubi.crystals.paymentOffer

data class OfferDataProperties(
    val offerHeading: String
)
