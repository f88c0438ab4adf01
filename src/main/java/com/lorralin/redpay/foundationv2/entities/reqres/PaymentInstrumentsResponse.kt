/*
 * Models the JSON reply that lists payment instruments. Gson fills it by matching the
 * @SerializedName key on each constructor parameter. The top-level object carries page-wide flags,
 * a map of regex strings and a list of sections. Each section nests its own list of instruments,
 * and the optional meta info nests the image URL sets and polling values. Data only nests downward
 * from response to section to instrument, and none of these classes holds behavior or shared
 * state.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Kotlin emits no no-arg constructor and Gson builds the
 * object without running the constructor. Kotlin defaults such as the two save-UPI false values
 * are therefore not what supplies them; those primitive Booleans read as false simply because an
 * unset primitive is false. Non-null types like instrumentSections or regexResponse can still come
 * out null when their keys are missing.
 */
data class PaymentInstrumentsResponse(
    @SerializedName("E_Msg") val errorMessage: String?,
    @SerializedName("I_Msg") val infoMessage: String?,
    @SerializedName("IsSC_Enabled") val isUserAllowedToSaveCard: Boolean,
    @SerializedName("IsSC_Checked") val isSaveCardToBeAutoCheck: Boolean,
    @SerializedName("IsSectionOverride") val isSectionOverride: Boolean,
    @SerializedName("OfflineBlockDuration") val offlineBlockDuration: Long,
    @SerializedName("I_MetaInfo") val iMetaInfo: IMetaInfoResponse?,
    @SerializedName("Regex") val regexResponse: Map<String, String>,
    @SerializedName("Sections") val instrumentSections: List<PaymentSectionResponse>,
    @SerializedName("FC_Merchant") val fraudCheckMerchantId: String?,
    @SerializedName("showTokenizationNudge") val showTokenizationNudge: Boolean,
    @SerializedName("defaultTokenization") val defaultTokenization: Boolean,
    @SerializedName("showTokenizationConsent") val showTokenizationConsent: Boolean,
    @SerializedName("IsAIF_Enabled") val isAdditionalInputFieldsEnabled: Boolean?,
    @SerializedName("pgModeMsg") val pgModeMsg: String?,
    @SerializedName("PayData") val payData: String?,
    @SerializedName("UserType") val userType: String?,
    @SerializedName("isSaveVpaEnabled") val isShowOptionToSaveUPI: Boolean = false,
    @SerializedName("defaultSaveVpaValue") val isSaveUPIAutoChecked: Boolean = false
) {
    /**
     * Holds one grouping of instruments, keyed by the same S_Id that each nested instrument
     * repeats. pgChargeApplicable is a nullable Boolean, so when the O_Cl_Req key is absent Gson
     * leaves it null rather than applying the false default. Readers then see null, not false.
     */
    data class PaymentSectionResponse(
        @SerializedName("C_Id") val clientId: Int,
        @SerializedName("I_List") val instrumentList: List<PaymentInstrumentResponse>,
        @SerializedName("IsI_AtLeft") val isImageAtLeft: Boolean,
        @SerializedName("IsS_Disabled") val isSectionDisabled: Boolean,
        @SerializedName("IsS_Expandable") val isSectionExpandable: Boolean,
        @SerializedName("S_Id") val sectionId: Int,
        @SerializedName("S_ImgUrl") val sectionImageUrls: List<String>?,
        @SerializedName("S_Message") val sectionMessage: String?,
        @SerializedName("S_Name") val sectionName: String,
        @SerializedName("S_TName") val translatedSectionName: String?,
        @SerializedName("TI_Count") val totalInstrumentCount: Int,
        @SerializedName("VI_Count") val visibleInstrumentCount: Int,
        @SerializedName("FooterId") val footerId: Int,
        @SerializedName("S_Clr") val sectionPgChargeColor: String?,
        @SerializedName("S_Pg_Charge") val sectionPgChangeMessage: String?,
        @SerializedName("O_Cl_Req") val pgChargeApplicable: Boolean? = false,

        ) {
        /**
         * Describes one selectable instrument. Most flags are primitive Booleans that read as
         * false when their key is absent. isDisabled is a nullable Boolean, so a missing
         * IsDisabled key yields null instead of false. pubSubPollingTime, templateId and
         * instrumentId read as 0 when absent.
         */
        data class PaymentInstrumentResponse(
            @SerializedName("CanDelay") val canDelay: Boolean,
            @SerializedName("card_token") val cardToken: String?,
            @SerializedName("D_Msg") val disabledMessage: String?,
            @SerializedName("I_Msg") val instructionMessage: String?,
            @SerializedName("Id") val instrumentId: Int,
            @SerializedName("ImageUrl") val imageUrl: String?,
            @SerializedName("IsCD_Required") val isCardDetailsRequired: Boolean,
            @SerializedName("IsDisabled") val isDisabled: Boolean?,
            @SerializedName("IsFC_Enabled") val isFraudCheckEnabled: Boolean,
            @SerializedName("IsOffline") val isOffline: Boolean,
            @SerializedName("IsPS_Enabled") val isPubSubEnabled: Boolean,
            @SerializedName("Is_Sdk") val isSdk: Boolean,
            @SerializedName("Msg") val message: String?,
            @SerializedName("Name") val name: String,
            @SerializedName("PS_Time") val pubSubPollingTime: Int,
            @SerializedName("S_Id") val sectionId: Int,
            @SerializedName("T_Id") val templateId: Int,
            @SerializedName("T_Name") val translatedName: String?,
            @SerializedName("IsEC_Req") val isEligibilityCheckRequired: Boolean,
            @SerializedName("H_Flag") val healthCheck: String?,
            @SerializedName("IsAsyncPay") val isAsyncPayEnabled: Boolean,
            @SerializedName("IsSmartIntent") val isSmartIntent: Boolean,
            @SerializedName("SIPackageName") val appPackageName: String?,
            @SerializedName("SubImageUrlList") val subImageUrlList: List<String>?,
            @SerializedName("IsShowUpfront") val isShowUpFront: Boolean,
            @SerializedName("UserVpa") val savedVpa: String?
        )

    }

    /**
     * Holds optional metadata. The polling fields are nullable Longs that default to null, so a
     * missing PollInterval or PollTime reads as null whether or not the constructor runs.
     * isCVEXNReq is a list of strings, not a flag.
     */
    data class IMetaInfoResponse(
        @SerializedName("IsCVEXNReq") val isCVEXNReq: List<String>?,
        @SerializedName("Images") val offlineInstrumentsLogo: Images?,
        @SerializedName("PollInterval") val pollingInterval: Long? = null,
        @SerializedName("PollTime") val pollingStartTime: Long? = null,
    )

    /**
     * Holds the URL sets for offline logos. offlineInstrumentsBaseUrl is typed non-null, but Gson
     * does not enforce that. Each of the three lists may be null independently of the others.
     */
    data class Images(
        @SerializedName("BaseUrl") val offlineInstrumentsBaseUrl: String,
        @SerializedName("Stores") val offlineStoreLogoUrl: List<String>?,
        @SerializedName("Banks") val offlineBankLogoUrls: List<String>?,
        @SerializedName("ZimplerBanks") val zimplerBankLogoUrls: List<String>?
    )
}
