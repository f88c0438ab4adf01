/*
 * Pairs a payment offer's title with its image, and both are required.
 */
package com.belvalix.rubi.common.gems.bottomsheet.detailedOfferView

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class PaymentOffersHeaders(
  val paymentOfferTitle: String,
  val paymentOfferImage: RContent
)
