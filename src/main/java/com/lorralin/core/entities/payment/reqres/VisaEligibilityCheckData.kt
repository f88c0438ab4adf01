/*
 * Holds one card's Visa eligibility check result as a Parcelable, so it can be passed between
 * Android components.
 */
package com.lorralin.core.entities.payment.reqres

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only the constructor properties are written to the parcel, so isEnrolled is recomputed after
 * unparceling.
 */
@Parcelize
data class VisaEligibilityCheckData(
    val sectionId: Int,
    val instrumentId: Int,
    val cardAlias: String,
    val cardBin: String,
    val cardToken: String,
    val eligibility: Boolean,
    val isEligibleForNativeOtp: Boolean,
    val enrolled: Boolean,
    val isUserOptedToEnroll: Boolean,
    val expired: Boolean,
    val card: VisaEligibilityCheckResponse.Payload.InnerPayload.Card
) : Parcelable {

    /**
     * True if either flag is set, so enrolled=false with isUserOptedToEnroll=true yields true.
     */
    val isEnrolled: Boolean
        get() = enrolled || isUserOptedToEnroll

}
