/*
 * Describes a stored card as parsed from JSON, mapping PascalCase keys such as NameOnCard onto
 * camelCase properties through SerializedName.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

/**
 * IsExpired and CardCVV are non-null Int defaulting to 0; CardType and CardMode both parse into
 * UserCardType; IsDomestic stays a String.
 */
data class SavedCardResponse(
    @SerializedName("NameOnCard") val nameOnCard: String? = null,
    @SerializedName("CardName") val cardName: String? = null,
    @SerializedName("ExpYear") val expYear: String? = null,
    @SerializedName("ExpMonth") val expMonth: String? = null,
    @SerializedName("CardType") val cardType: UserCardType? = null,
    @SerializedName("CardToken") val cardToken: String? = null,
    @SerializedName("IsExpired") val isExpired: Int = 0,
    @SerializedName("CardMode") val cardMode: UserCardType? = null,
    @SerializedName("CardCVV") val cardCVV: Int = 0,
    @SerializedName("CardNo") val cardNo: String? = null,
    @SerializedName("CardBrand") val cardBrand: String? = null,
    @SerializedName("CardBin") val cardBin: String? = null,
    @SerializedName("IsDomestic") val isDomestic: String? = null,
    @SerializedName("CardBankName") val cardBankName: String? = null,
)
