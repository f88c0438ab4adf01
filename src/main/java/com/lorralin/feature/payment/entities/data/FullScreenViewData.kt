/*
 * Sealed family of full-screen view data whose single case holds offer success details.
 */
package com.lorralin.feature.payment.entities.data

sealed class FullScreenViewData {
    data class OfferScreenSuccessData(
        val offerCode: String,
        val amountSaved: String,
        val oldOfferCode: String?
    ) : FullScreenViewData()
}
