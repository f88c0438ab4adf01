/*
 * Describes the JSON body of a user-specific payment response, which Gson fills by matching each
 * @SerializedName key to a property. The top level pairs a nullable list of preferred instruments
 * with a saved-cards block whose cards arrive as a map keyed by string. Only the saved-card and
 * tokenization-detail types are Parcelable, so a card can be put in a Bundle or Intent while the
 * other types stay plain data classes.
 */
package `in`.redbus.android.data.objects.payments.v3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

data class UserSpecificPaymentResponse(
    @SerializedName("PreferredInstruments")
    val prefferedInstruments: List<PreferredInstruments>?,
    @SerializedName("SavedCards")
    val savedCards: SavedCards
) {
    /**
     * The status and msg values travel alongside the card map. When user_cards is absent from the
     * JSON, Gson leaves savedCards null, so callers must handle a missing map as well as an empty
     * one.
     */
    data class SavedCards(
        @SerializedName("status")
        val status: Int,
        @SerializedName("msg")
        val msg: String?,
        @SerializedName("showTokenizationNudge")
        val showTokenizationNudge: Boolean?,
        @SerializedName("defaultTokenization")
        val defaultTokenization: Boolean?,
        @SerializedName("user_cards")
        val savedCards: Map<String, SavedCard>?,
    ) {
        @Parcelize
        data class SavedCard(
            @SerializedName("isDomestic")
            val isDomestic: String,
            @SerializedName("expiry_month")
            val expiryMonth: String,
            @SerializedName("card_mode")
            val cardMode: String,
            @SerializedName("is_expired")
            val isExpired: Int,
            @SerializedName("card_cvv")
            val cardCvv: Int,
            @SerializedName("card_no")
            var cardNo: String,
            @SerializedName("card_token")
            val cardToken: String,
            @SerializedName("card_name")
            val cardName: String,
            @SerializedName("card_type")
            val cardType: String,
            @SerializedName("expiry_year")
            val expiryYear: String,
            @SerializedName("name_on_card")
            val nameOnCard: String,
            @SerializedName("card_brand")
            val cardBrand: String,
            @SerializedName("card_bin")
            val cardBin: String?,
            @SerializedName("card_fingerprint")
            val cardFingerprint: String?,
            @SerializedName("S_Id")
            val sectionId: Int,
            @SerializedName("Id")
            val instrumentId: Int,
            @SerializedName("IsFC_Enabled")
            val fcEnabled: Boolean,
            @SerializedName("IsPS_Enabled")
            val psEnabled: Boolean,
            @SerializedName("PS_Time")
            val psTime: Int,
            @SerializedName("tokenizeSupport")
            val tokenizeSupport: Boolean,
            @SerializedName("token_details")
            val tokenDetails: TokenizationDetails?,
            var isDisabled: Boolean,
            var clientId: Int,
        ) : Parcelable
    }

    /**
     * Declared on the outer response but used by SavedCard's tokenDetails, so removing Parcelable
     * here would break SavedCard's generated parceling. Both fields are nullable and stay null
     * when their keys are missing.
     */
    @Parcelize
    data class TokenizationDetails(
        @SerializedName("par")
        val Par: String?,
        @SerializedName("tokenization_status")
        val tokenizationStatus: String?,
    ) : Parcelable

    /**
     * Each entry pairs a type string with an optional data object, and data may be null.
     */
    data class PreferredInstruments(
        @SerializedName("Type")
        val type: String,
        @SerializedName("Data")
        val data: PreferredInstrumentsDataResponse?
    ) {
        /**
         * Some property names differ from their JSON keys, for example IsEC_Req fills
         * isEligibilityCheckRequired and H_Flag fills healthCheck, so search by key when tracing a
         * server field. Unlike SavedCard, this class is not Parcelable.
         */
        data class PreferredInstrumentsDataResponse(
            @SerializedName("Id")
            val id: Int,
            @SerializedName("T_Name")
            val t_Name: String?,
            @SerializedName("Name")
            val name: String,
            @SerializedName("IsFC_Enabled")
            val isFC_Enabled: Boolean,
            @SerializedName("IsPS_Enabled")
            val isPS_Enabled: Boolean,
            @SerializedName("PS_Time")
            val pS_Time: Int,
            @SerializedName("Msg")
            val msg: String?,
            @SerializedName("D_Msg")
            val d_Msg: String?,
            @SerializedName("I_Msg")
            val i_Msg: String?,
            @SerializedName("Is_Sdk")
            val is_Sdk: Boolean,
            @SerializedName("IsCD_Required")
            val isCD_Required: Boolean,
            @SerializedName("IsDisabled")
            val isDisabled: Boolean,
            @SerializedName("ImageUrl")
            val imageUrl: String?,
            @SerializedName("IsOffline")
            val isOffline: Boolean,
            @SerializedName("CanDelay")
            val canDelay: Boolean,
            @SerializedName("T_Id")
            val t_Id: Int,
            @SerializedName("S_Id")
            val s_Id: Int,
            @SerializedName("IsEC_Req")
            val isEligibilityCheckRequired: Boolean,
            @SerializedName("card_token")
            val card_token: String?,
            @SerializedName("H_Flag")
            val healthCheck: String?
        )
    }
}
