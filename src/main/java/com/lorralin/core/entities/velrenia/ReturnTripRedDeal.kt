/*
 * Carries the operator, service, discount type, offer text and dates of a return-trip deal as a
 * Parcelable for passing between Android components.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReturnTripRedDeal(
    val operatorId: String,
    val serviceId: String,
    val rTODiscountType: Int,
    val rTOOffer: String,
    val journeyStartDate: String,
    val expiryDate: String,
    val expiryDateReadable: String
) : Parcelable
