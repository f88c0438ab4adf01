/*
 * Holds a wallet's balance parsed by Gson, whose SerializedName keys map the capitalised JSON
 * names onto these properties, along with an optional nested action.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

data class WalletBalanceResponse(
    @SerializedName("Amount") val amount: Double,
    @SerializedName("ColourCode") val colourCode: String,
    @SerializedName("Currency") val currency: String,
    @SerializedName("IsLinked") val isLinked: Boolean,
    @SerializedName("Message") val message: String?,
    @SerializedName("WalletName") val walletName: String,
    @SerializedName("IsEligible") val isEligible: Boolean,
    @SerializedName("IsEnabled") val isEnabled: Boolean,
    @SerializedName("DisplayText") val displayText: String? = null,

    @SerializedName("Action") val actionResponse: ActionResponse?
) {
    /**
     * Optional object from the Action key that pairs a type string with a redirect URL.
     */
    data class ActionResponse(
        @SerializedName("Type") val type: String,
        @SerializedName("RedirectUrl") val redirectUrl: String
    )
}
