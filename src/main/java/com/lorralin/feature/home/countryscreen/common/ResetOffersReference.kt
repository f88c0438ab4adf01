/*
 * Adapts HomeViewModel.resetOffers to a (Verticals) -> Unit function, forwarding the chosen
 * vertical as is.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.entities.home.Verticals
import com.lorralin.feature.home.HomeViewModel

class ResetOffersReference(
    private val receiver: HomeViewModel,
) : (Verticals) -> Unit {
    override fun invoke(vertical: Verticals) {
        receiver.resetOffers(vertical)
    }
}
