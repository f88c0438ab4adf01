/*
 * Request body whose single flag is sent under the JSON key IsSC_Enabled.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class UserSpecificPaymentInstrumentsRequest(
    @SerializedName("IsSC_Enabled")
    val isSavedCardEnabled: Boolean
)
