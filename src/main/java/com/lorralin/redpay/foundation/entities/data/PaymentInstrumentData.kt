/*
 * Holds one payment instrument's identifiers, display text and feature flags as immutable values,
 * and derives a display name and a section comparison from them.
 */
package com.lorralin.redpay.foundation.entities.data

/**
 * As a data class, equality, hashCode and copy cover every constructor field; only the
 * identifiers, clientId and instrumentName must be supplied, and cardId defaults to -1.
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
        val translatedInstrumentName: String? = null,
        val isDisabled: Boolean = false
) {
    // The translated name wins only when it is non-null and non-empty, so a translation of ""
    // falls back to instrumentName; the isNullOrEmpty contract lets the non-null branch
    // smart-cast.
    val name: String
        get() = if (!translatedInstrumentName.isNullOrEmpty()) {
            translatedInstrumentName
        } else {
            instrumentName
        }

    // This is true exactly when the two section ids differ, for example 3 and 5 give true while 4
    // and 4 give false.
    val isPreferredInstrument: Boolean
        get() = sectionId != preferredSectionId
}
