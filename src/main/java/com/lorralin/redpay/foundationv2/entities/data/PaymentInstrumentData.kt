/*
 * Holds one payment instrument's settings as an immutable value. Only the instrument, section and
 * preferred section ids, the client id and the instrument name lack defaults, so every other field
 * can be left out. A shown name is derived from an optional translation.
 */
package com.lorralin.redpay.foundationv2.entities.data

/**
 * Being a data class, equals, hashCode and copy cover every constructor field, including the
 * private translated name. cardId defaults to -1, and uniqueID defaults to 0 even though it is
 * nullable.
 */
data class PaymentInstrumentData(
    val instrumentId: Int,
    val sectionId: Int,
    val preferredSectionId: Int,
    val clientId: Int,
    val sectionName: String = "",
    val isOffline: Boolean = false,
    val instrumentName: String,
    val templateId: Int = 0,
    val canDelay: Boolean = false,
    val disabledMessage: String? = null,
    val instructionMessage: String? = null,
    val imageUrls: List<String>? = null,
    val imagePosition: PaymentSectionData.ImagePosition = PaymentSectionData.ImagePosition.START,
    val isFraudCheckEnabled: Boolean = false,
    val isPubSubEnabled: Boolean = false,
    val isSdk: Boolean = false,
    val message: String? = null,
    val pubSubPollingTime: Int = 0,
    val isEligibilityCheckRequired: Boolean = false,
    val offlineBlockDuration: Long? = null,
    val healthCheck: String? = null,
    val isAdditionalInputFieldsEnabled: Boolean = false,
    val isInstallCheckRequired: Boolean = false,
    val installationErrorMessage: String? = null,
    val isAppInstalled: Boolean = false,
    val appPackageId: String? = null,
    val isAsyncPayEnabled: Boolean = false,
    val isUpiSmartIntentReady: Boolean? = null,
    val isPgChargesApplicable: Boolean = false,
    val cardId: Int = -1,
    val isCardDetailsRequired: Boolean = false,
    val customerId: String? = null,
    private val translatedInstrumentName: String? = null,
    val isDisabled: Boolean = false,
    val isInstrumentSelected: Boolean = false,
    val isSavedCardCvvLessSupportEnabled: Boolean = true,
    val subImageUrl: List<String>? = null,
    val isShowUpFront: Boolean = false,
    val actionType: ActionType = ActionType.RADIO,
    val pgCharges: String? = null,
    val userVPA: String? = null,
    val uniqueID: Int? = 0
) {
    // Computed on each read rather than stored, so a copy with a new translated name returns the
    // new value.
    val name: String
        get() {
            // A null or empty translation falls back to instrumentName, so (null, "Card") gives
            // "Card" while ("Karte", "Card") gives "Karte".
            return if (!translatedInstrumentName.isNullOrEmpty()) translatedInstrumentName else instrumentName
        }

    val isPreferredInstrument: Boolean get() = sectionId != preferredSectionId

    // RADIO is the default for actionType.
    enum class ActionType {
        RADIO,
        NEXT_ACTION,
    }
}
