/*
 * Computes each lazy item key from its index and the offer there, via keyFor.
 */
package com.lorralin.feature.home.components

import com.lorralin.core.entities.home.OfferData

internal class OffersV2ItemsKeyLambda(
    private val keyFor: (Int, OfferData) -> Any,
    private val offers: List<OfferData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return keyFor(index, offers[index])
    }
}
