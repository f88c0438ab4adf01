/*
 * Models a saved-card list for Gson: the class is itself the list, so a top-level JSON array maps
 * straight onto it, and each element becomes one item whose capitalized JSON keys are bound to
 * properties through SerializedName.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Extending ArrayList with a fixed element type lets Gson read the item type from this class's
 * generic superclass, so no separate type token is needed.
 */
class SavedCardsResponse : ArrayList<SavedCardsResponse.SavedCardsResponseItem>() {
    /**
     * Gson does not enforce Kotlin non-null types, so a missing key can leave a field null;
     * numeric keys must hold JSON numbers to fill the Int fields.
     */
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
