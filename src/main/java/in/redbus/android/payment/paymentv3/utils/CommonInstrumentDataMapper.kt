/*
 * Converts the fully qualified entities CommonPaymentInstrumentData into this package's
 * CommonPaymentInstrumentData by passing each source property to the matching named constructor
 * parameter. A null input short-circuits through the safe call and returns null. When either class
 * gains a field, this constructor call must be extended by hand, because nothing else here links
 * the two.
 */
package `in`.redbus.android.payment.paymentv3.utils

import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData

object CommonInstrumentDataMapper {

    /**
     * Returns null only when the argument is null. Every argument is passed by name, so reordering
     * the target constructor's parameters leaves the mapping unchanged.
     */
    fun getOldCommonInstrumentDataFromNewClass(commonPaymentInstrumentData: com.lorralin.core.entities.payment.CommonPaymentInstrumentData?): CommonPaymentInstrumentData? {
        return commonPaymentInstrumentData?.let {
            CommonPaymentInstrumentData(
                isCardDetailsRequired = it.isCardDetailsRequired,
                translatedInstrumentName = it.translatedInstrumentName,
                isDisabled = it.isDisabled,
                sectionName = it.sectionName,
                sectionSectionId = it.sectionSectionId,
                isOffline = it.isOffline,
                instrumentName = it.instrumentName,
                templateId = it.templateId,
                canDelay = it.canDelay,
                disabledMessage = it.disabledMessage,
                instructionMessage = it.instructionMessage,
                instrumentId = it.instrumentId,
                imageUrl = it.imageUrl,
                isFraudCheckEnabled = it.isFraudCheckEnabled,
                isPubSubEnabled = it.isPubSubEnabled,
                isSdk = it.isSdk,
                message = it.message,
                pubSubPollingTime = it.pubSubPollingTime,
                sectionId = it.sectionId,
                isEligibilityCheckRequired = it.isEligibilityCheckRequired,
                clientId = it.clientId,
                offlineBlockDuration = it.offlineBlockDuration,
                healthCheck = it.healthCheck,
                isAdditionalInputFieldsEnabled = it.isAdditionalInputFieldsEnabled,
                isInstallCheckRequired = it.isInstallCheckRequired,
                installationErrorMsg = it.installationErrorMsg,
                isAppInstalled = it.isAppInstalled,
                isAsyncPayEnabled = it.isAsyncPayEnabled,
                isPgChargesApplicable = it.isPgChargesApplicable,
                cardId = it.cardId
            )
        }
    }
}
