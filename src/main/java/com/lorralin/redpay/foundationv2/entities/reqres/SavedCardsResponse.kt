/*
 * Models a saved-cards reply as a list that Gson can fill straight from a top-level JSON array.
 * Each element is one card record, and its capitalised JSON keys are bound to camel-case
 * properties through SerializedName.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList with the element type fixed lets Gson read that type from the superclass, so
 * no TypeToken is needed to parse the array.
 */
class SavedCardsResponse : ArrayList<SavedCardsResponse.SavedCardsResponseItem>(){
    data class SavedCardsResponseItem(
        @SerializedName("CardBin")
        val cardBin: String,
        @SerializedName("CardBrand")
        val cardBrand: String,
        @SerializedName("CardCVV")
        val cardCVV: Int,
        @SerializedName("CardFingerPrint")
        val cardFingerPrint: String,
        @SerializedName("CardMode")
        val cardMode: String,
        @SerializedName("CardName")
        val cardName: String,
        @SerializedName("CardNo")
        val cardNumber: String,
        @SerializedName("CardToken")
        val cardToken: String,
        @SerializedName("CardType")
        val cardType: String,
        @SerializedName("ExpMonth")
        val expMonth: String,
        @SerializedName("ExpYear")
        val expYear: String,
        @SerializedName("IsDomestic")
        val isDomestic: String,
        @SerializedName("IsExpired")
        val isExpired: Int,
        @SerializedName("NameOnCard")
        val nameOnCard: String
    )
}
