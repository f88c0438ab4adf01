/*
 * Gson and Parcelable model of the login promo card, so one instance can be parsed from JSON and
 * also passed between screens in a Bundle or Intent. The Kotlin defaults, such as showCrossButton
 * true and promoType 0, apply when the constructor is called without that argument.
 */
package `in`.redbus.auth.login.dataobject

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * whatsAppConsentDefaultValue has no default, so every Kotlin constructor call must pass it, and
 * the default promoType of 0 is neither of the two listed card kinds.
 */
@Parcelize
data class LoginPromoResponse(
    @SerializedName("id") val id : Int,
    @SerializedName("image") val image : String?,
    @SerializedName("showCrossButton") val showCrossButton : Boolean = true,
    @SerializedName("text1") val textTitle : String?,
    @SerializedName("text2") val textSubTitle : String?,
    @SerializedName("text3") val textSubTitleDynamic : String?,
    @SerializedName("WhatsAppConsent") val whatsAppConsent : Boolean = false,
    @SerializedName("WhatsAppConsentDefaultValue") val whatsAppConsentDefaultValue : Boolean,
    @SerializedName("referralCode") val referralCode : String?,
    @SerializedName("isCallOtpEnabled") val isCallOtpEnabled: Boolean = false,
    // promo card kinds: 1 = discounted price (amount), 2 = return-trip offer (source, destination, discountDesc); JSON keys guessed
    @SerializedName("promoType") val promoType: Int = 0,
    @SerializedName("amount") val amount: Amount? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("destination") val destination: String? = null,
    @SerializedName("discountDesc") val discountDesc: String? = null
): Parcelable {
    /** The discounted price; discount is the amount taken off the original price. */
    @Parcelize
    data class Amount(
        @SerializedName("value") val value: Double?,
        @SerializedName("currencyCode") val currencyCode: String?,
        @SerializedName("discount") val discount: Double?
    ) : Parcelable
}
