/*
 * Adapts HomeViewModel.getOffersLabel into an (OfferData) -> String function, returning whatever
 * label the view model computes.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.entities.home.OfferData
import com.lorralin.feature.home.HomeViewModel

class OffersLabelReference(
    private val receiver: HomeViewModel,
) : (OfferData) -> String {
    override fun invoke(offerData: OfferData): String = receiver.getOffersLabel(offerData)
}
