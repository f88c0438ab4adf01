/*
 * Models the JSON payload of a payment-instruments response as Kotlin data classes that Gson fills
 * in. The top-level object carries messages, save-card and tokenization flags, a map of regex
 * strings, optional meta info and a list of sections. Each section in turn holds its own list of
 * instruments. Every property is tied to its wire key by @SerializedName, so Kotlin names can be
 * renamed freely but the annotation strings must match the server exactly.
 */
package com.lorralin.core.entities.payment.voucher

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson does not enforce Kotlin nullability, so non-null properties such as regexResponse,
 * instrumentSections or the Boolean flags rely on the server always sending those keys. The
 * classes add no checks or defaults at this level.
 */
data class PaymentInstrumentsV3Response(
    @SerializedName("E_Msg")
    val errorMessage: String?,
    @SerializedName("I_Msg")
    val infoMessage: String?,
    @SerializedName("IsSC_Enabled")
    val isUserAllowedToSaveCard: Boolean,
    @SerializedName("IsSC_Checked")
    val isSaveCardToBeAutoCheck: Boolean,
    @SerializedName("IsSectionOverride")
    val isSectionOverride: Boolean,
    @SerializedName("OfflineBlockDuration")
    val OfflineBlockDuration: Long,
    @SerializedName("I_MetaInfo")
    val iMetaInfo: IMetaInfoResponse?,
    @SerializedName("Regex")
    val regexResponse: HashMap<String, String>,
    @SerializedName("Sections")
    val instrumentSections: List<PaymentSectionResponse>,
    @SerializedName("FC_Merchant")
    val fraudCheckMerchantId: String?,
    @SerializedName("showTokenizationNudge")
    val showTokenizationNudge: Boolean,
    @SerializedName("defaultTokenization")
    val defaultTokenization: Boolean,
    @SerializedName("showTokenizationConsent")
    val showTokenizationConsent: Boolean,
    @SerializedName("IsAIF_Enabled")
    val isAdditionalInputFieldsEnabled: Boolean?,
    @SerializedName("pgModeMsg")
    val pgModeMsg: String?,
    @SerializedName("KredivoCustomerId")
    val kredivoCustomerId: String?
) {

    @Parcelize
    data class IMetaInfoResponse(
        @SerializedName("IsCVEXNReq")
        val isCVEXNReq: List<String>?,
        @SerializedName("Images")
        val OfflineInstrumentsLogo: Images?,
        @SerializedName("PollInterval")
        val pollingInterval: Int? = null,
        @SerializedName("PollTime")
        val pollingStartTime: Int? = null
    ) : Parcelable

    /**
     * BaseUrl is the only required field here, while the store and bank logo lists may be absent.
     * This class is Parcelable because IMetaInfoResponse parcels it as a property.
     */
    @Parcelize
    data class Images(
        @SerializedName("BaseUrl")
        val offlineInstrumentsBaseUrl: String,
        @SerializedName("Stores")
        val offlineStoreLogoUrl: List<String>?,
        @SerializedName("Banks")
        val offlineBankLogoUrl: List<String>?
    ) : Parcelable

    /**
     * One group of instruments, keyed by the S_Id wire value. Each instrument also carries its own
     * S_Id, but nothing here checks that the two agree. TI_Count and VI_Count are read as sent by
     * the server and are not derived from instrumentList. The class is not Parcelable.
     */
    data class PaymentSectionResponse(
        @SerializedName("C_Id")
        val clientId: Int,
        @SerializedName("I_List")
        val instrumentList: ArrayList<PaymentInstrumentResponse>,
        @SerializedName("IsI_AtLeft")
        val isImageAtLeft: Boolean,
        @SerializedName("IsS_Disabled")
        val isSectionDisabled: Boolean,
        @SerializedName("IsS_Expandable")
        val isSectionExpandable: Boolean,
        @SerializedName("S_Id")
        val sectionId: Int,
        @SerializedName("S_ImgUrl")
        val sectionImageUrls: List<String>?,
        @SerializedName("S_Message")
        val sectionMessage: String?,
        @SerializedName("S_Name")
        val sectionName: String,
        @SerializedName("S_TName")
        val translatedSectionName: String?,
        @SerializedName("TI_Count")
        val totalInstrumentCount: Int,
        @SerializedName("VI_Count")
        val visibleInstrumentCount: Int,
        @SerializedName("FooterId")
        val footerId: Int,
        @SerializedName("S_Clr")
        val sectionPgChargeColor: String?,
        @SerializedName("S_Pg_Charge")
        val sectionPgChangeMessage: String?,
        @SerializedName("O_Cl_Req")
        val pgChargeApplicable: Boolean? = false
    ) {
        /**
         * One selectable instrument, holding only server-supplied flags, messages and ids, with
         * nothing computed locally. H_Flag is kept as a raw String rather than being parsed.
         */
        data class PaymentInstrumentResponse(
            @SerializedName("CanDelay")
            val canDelay: Boolean,
            @SerializedName("D_Msg")
            val disabledMessage: String?,
            @SerializedName("I_Msg")
            val instructionMessage: String?,
            @SerializedName("Id")
            val instrumentId: Int,
            @SerializedName("ImageUrl")
            val imageUrl: String?,
            @SerializedName("IsCD_Required")
            val isCardDetailsRequired: Boolean,
            @SerializedName("IsDisabled")
            val isDisabled: Boolean,
            @SerializedName("IsFC_Enabled")
            val isFraudCheckEnabled: Boolean,
            @SerializedName("IsOffline")
            val isOffline: Boolean,
            @SerializedName("IsPS_Enabled")
            val isPubSubEnabled: Boolean,
            @SerializedName("Is_Sdk")
            val isSdk: Boolean,
            @SerializedName("Msg")
            val message: String?,
            @SerializedName("Name")
            val name: String,
            @SerializedName("PS_Time")
            val pubSubPollingTime: Int,
            @SerializedName("S_Id")
            val sectionId: Int,
            @SerializedName("T_Id")
            val templateId: Int,
            @SerializedName("T_Name")
            val translatedName: String?,
            @SerializedName("IsEC_Req")
            val isEligibilityCheckRequired: Boolean,
            @SerializedName("H_Flag")
            val healthCheck: String,
            @SerializedName("IsAsyncPay")
            val isAsyncPayEnabled: Boolean
            )
    }
}
