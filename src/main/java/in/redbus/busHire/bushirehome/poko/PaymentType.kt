/*
 * Models one payment instrument read from JSON by Gson, including its list of PaymentSubType
 * options and its payment gateway type.
 */
package `in`.redbus.busHire.bushirehome.poko

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties are matched to JSON keys by exact name, capitals included; the Any fields
 * take whatever Gson builds from the value, such as a map, list, string or double.
 */
data class PaymentType(
    val CanDelay: Boolean,
    val ClientId: Int,
    val DetailsImgUrl: Any,
    val DisplayMode: Int,
    val HealthMessage: Any,
    val HealthStatus: Any,
    val Id: Int,
    val ImageUrl: Any,
    val InstrumentName: String,
    val IsActive: Boolean,
    val IsCardDetailsRequired: Boolean,
    val IsDisabled: Boolean,
    val IsOffline: Boolean,
    val IsSignUpReq: Boolean,
    val Message: Any,
    val MessageDisabled: Any,
    @SerializedName("PGType") val pgType: String,
    @SerializedName("PaymentSubType") val paymentSubType: List<PaymentSubType>,
    @SerializedName("PgTypeId") val pgTypeId: Int,
    val SubTypeDisplayMode: Int,
    val TemplateId: Int,
    val TranslatedInstrumentName: Any,
    val Version: Any
)
