/*
 * Request body holding one saved-card flag, sent under the IsSC_Enabled key.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

data class UserSpecificPaymentInstrumentsRequest(
    @SerializedName("IsSC_Enabled")
    val isSavedCardEnabled: Boolean
)
