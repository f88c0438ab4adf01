/*
 * A stateless singleton action; calling it runs an empty body and returns.
 */
package com.lorralin.feature.srp.country.indonesia.components

object ReturnPromoOfferFilterComponentAction : (() -> Unit) {
    override fun invoke() {
    }
}
