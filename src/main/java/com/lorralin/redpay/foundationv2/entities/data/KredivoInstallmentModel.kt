/*
 * Parcelable holder for a customer's name, contact details and id, plus optional image, currency,
 * amount, seat and travel values, all kept as strings.
 */
package com.lorralin.redpay.foundationv2.entities.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KredivoInstallmentModel(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val customerId: String = "",
    val imageUrls: String? = null,
    val currencyCode: String? = null,
    val amount: String? = null,
    val seatNumber: String? = null,
    val travelName: String? = null,
    val fomattedAmount: String? = null,
) : Parcelable {
}
