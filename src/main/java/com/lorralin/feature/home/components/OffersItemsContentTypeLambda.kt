package com.lorralin.feature.home.components

import com.lorralin.core.entities.home.OfferData

/**
 * Every item gets a null type, but an out-of-range index still throws.
 */
internal class OffersItemsContentTypeLambda(
    private val offers: List<OfferData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is given.
        offers[index]
        return null
    }
}
