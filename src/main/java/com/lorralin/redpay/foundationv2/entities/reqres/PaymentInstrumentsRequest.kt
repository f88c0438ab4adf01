/*
 * Describes a JSON payload with short keys such as I_Details and IsSC_Enabled, nesting a list of
 * instrument and section id pairs.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class PaymentInstrumentsRequest(
    @SerializedName("I_Details")
    val instrumentDetails: List<InstrumentDetailRequest>?,
    @SerializedName("IsSC_Enabled")
    val isUserAllowedToSaveCard: Boolean,
    @SerializedName("isFraud")
    val isFraud: Boolean = false
) {
    /**
     * These ids are Strings, unlike the Int ids in MinimalPaymentInstrumentData.
     */
    data class InstrumentDetailRequest(
        @SerializedName("I_Id")
        val instrumentId: String,
        @SerializedName("S_Id")
        val sectionId: String
    )
}
