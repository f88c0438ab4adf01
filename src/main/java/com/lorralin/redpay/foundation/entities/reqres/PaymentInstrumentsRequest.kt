/*
 * Forms the JSON request listing payment instruments, each given as instrument and section IDs in
 * string form, plus flags for saving cards and fraud.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * isFraud defaults to false, so callers may omit it. Under Gson's default settings a null
 * instrumentDetails is left out of the JSON.
 */
data class PaymentInstrumentsRequest(@SerializedName("I_Details")
                                     val instrumentDetails: List<InstrumentDetailRequest>?,

                                     @SerializedName("IsSC_Enabled")
                                     val isUserAllowedToSaveCard: Boolean,

                                     @SerializedName("isFraud")
                                     val isFraud: Boolean = false) {
    /**
     * The IDs are Strings here, unlike the Int IDs in MinimalPaymentInstrumentData.
     */
    data class InstrumentDetailRequest(@SerializedName("I_Id")
                                       val instrumentId: String,

                                       @SerializedName("S_Id")
                                       val sectionId: String
    )
}
