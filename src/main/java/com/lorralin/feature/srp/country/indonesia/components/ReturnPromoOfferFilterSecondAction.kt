/*
 * Singleton no-argument action whose invoke has an empty body, so calling it does nothing.
 */
package com.lorralin.feature.srp.country.indonesia.components

object ReturnPromoOfferFilterSecondAction : (() -> Unit) {
    override fun invoke() {
    }
}
