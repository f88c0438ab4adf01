/*
 * Gson fills this model from a wallet balance JSON object by matching each property to the
 * capitalised key in its SerializedName. Only Message and Action are declared nullable.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class WalletBalanceResponse (
    @SerializedName("Amount") val amount: Double,
    @SerializedName("ColourCode") val colourCode: String,
    @SerializedName("Currency") val currency: String,
    @SerializedName("IsLinked") val isLinked : Boolean,
    @SerializedName("Message") val message : String?,
    @SerializedName("WalletName") val walletName : String,
    @SerializedName("IsEligible") val isEligible : Boolean,
    @SerializedName("IsEnabled") val isEnabled : Boolean,
    @SerializedName("Action") val actionResponse: ActionResponse?
){
    /**
     * Built from the optional Action object, which holds a type string and a redirect URL;
     * actionResponse is null when the key is absent.
     */
    data class ActionResponse(
        @SerializedName("Type") val type: String,
        @SerializedName("RedirectUrl") val redirectUrl: String
    )
}
