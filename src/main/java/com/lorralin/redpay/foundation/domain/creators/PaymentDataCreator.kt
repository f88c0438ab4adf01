/*
 * Converts network response objects into the PaymentSectionData and PaymentInstrumentData models.
 * getPaymentSectionData builds a section from its response. Each getPaymentInstrumentData overload
 * takes that section data and copies its client id, name, image position and PG-charge flag into
 * the instrument. The first overload handles listed instruments and runs app-install, package-id
 * and UPI smart-intent lookups through PackageUtils; the second handles saved cards and fills only
 * card-related fields. Both overloads turn a non-positive offline block duration into null and a
 * null additional-fields flag into false.
 */
package com.lorralin.redpay.foundation.domain.creators

import android.content.Context
import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.data.Card
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.data.PaymentSectionData
import com.lorralin.redpay.foundation.entities.data.PaymentSectionData.ImagePosition
import com.lorralin.redpay.foundation.entities.data.RedPayId
import com.lorralin.redpay.foundation.entities.reqres.PaymentInstrumentsResponse
import com.lorralin.redpay.foundation.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundation.utilities.PackageUtils

object PaymentDataCreator {
    /**
     * sectionId defaults to the instrument's own section id, and preferredSectionId defaults to
     * sectionId. When neither is passed, both equal instrumentResponse.sectionId. Blank optional
     * strings from the response are stored as null rather than as empty text.
     */
    fun getPaymentInstrumentData(
        instrumentResponse: PaymentInstrumentsResponse.PaymentSectionResponse.PaymentInstrumentResponse,
        paymentSectionData: PaymentSectionData,
        paymentInstrumentsResponse: PaymentInstrumentsResponse,
        sectionId: Int = instrumentResponse.sectionId,
        preferredSectionId: Int = sectionId,
        customerId: String?,
        countryIsoCode: String,
        currencyCode: String,
        context: Context,
        resourceRepository: ResourceRepository,
    ): PaymentInstrumentData {
        // Only instruments listed in RedPayId.appInstallCheckInstrumentIds go through the install
        // check. For every other instrument, isAppInstalled is false without asking PackageUtils.
        val isAppInstallCheckEnabled = instrumentResponse.instrumentId in RedPayId.appInstallCheckInstrumentIds
        val isAppInstalled = if (isAppInstallCheckEnabled) {
            PackageUtils.isAppInstalled(instrumentResponse.instrumentId, context, countryIsoCode,currencyCode)
        } else {
            false
        }

        // The not-installed message is set only when the check applies and the app is missing. An
        // unchecked instrument therefore has isAppInstalled false but no installation error
        // message.
        val appInstallMessage = if (isAppInstallCheckEnabled && !isAppInstalled) {
            resourceRepository.getString(R.string.app_not_installed)
        } else {
            null
        }

        // For checked instruments, the package id comes from PackageUtils by instrument id and
        // country, and the response's appPackageName is not read. For other instruments the
        // response value is used, with a blank name becoming null.
        val appPackageId = if (isAppInstallCheckEnabled) {
            PackageUtils.getAppPackageId(instrumentResponse.instrumentId,countryIsoCode)
        } else {
            instrumentResponse.appPackageName?.takeIf { it.isNotBlank() }
        }

        // Instrument 239 is always treated as an SDK flow that needs an eligibility check
        val overrideIsSDK = if (instrumentResponse.instrumentId == 239) true else instrumentResponse.isSdk
        val overrideIsEligibilityCheckRequired =
            if (instrumentResponse.instrumentId == 239) true else instrumentResponse.isEligibilityCheckRequired

        // Smart-intent readiness is probed only when the response marks the instrument as smart
        // intent and a non-blank package id exists. Otherwise the value is null rather than false,
        // so callers see three states.
        val isUPIIntent = if(instrumentResponse.isSmartIntent && !appPackageId.isNullOrBlank())
            PackageUtils.isUpiSmartIntentReady(context,appPackageId!!) else null
        // imageUrls splits a comma-separated string, so "a.png,b.png" becomes two entries, while a
        // null or blank value gives null. offlineBlockDuration keeps only positive values, so 0
        // becomes null. isDisabled is true only when the response value is exactly true, so null
        // counts as enabled.
        return PaymentInstrumentData(
            instrumentId = instrumentResponse.instrumentId,
            sectionId = sectionId,
            preferredSectionId = preferredSectionId,
            clientId = paymentSectionData.clientId,
            customerId = customerId,
            sectionName = paymentSectionData.name,
            isOffline = instrumentResponse.isOffline,
            instrumentName = instrumentResponse.name,
            translatedInstrumentName = instrumentResponse.translatedName,
            templateId = instrumentResponse.templateId,
            canDelay = instrumentResponse.canDelay,
            disabledMessage = instrumentResponse.disabledMessage.takeIf { !it.isNullOrBlank() },
            instructionMessage = instrumentResponse.instructionMessage.takeIf { !it.isNullOrBlank() },
            imageUrls = instrumentResponse.imageUrl?.takeIf { it.isNotBlank() }?.split(","),
            imagePosition = paymentSectionData.imagePosition,
            isFraudCheckEnabled = instrumentResponse.isFraudCheckEnabled,
            isPubSubEnabled = instrumentResponse.isPubSubEnabled,
            isSdk = overrideIsSDK,
            message = instrumentResponse.message.takeIf { !it.isNullOrBlank() },
            pubSubPollingTime = instrumentResponse.pubSubPollingTime,
            isEligibilityCheckRequired = overrideIsEligibilityCheckRequired,
            offlineBlockDuration = if (paymentInstrumentsResponse.offlineBlockDuration > 0) paymentInstrumentsResponse.offlineBlockDuration else null,
            healthCheck = instrumentResponse.healthCheck,
            isAdditionalInputFieldsEnabled = paymentInstrumentsResponse.isAdditionalInputFieldsEnabled ?: false,
            isInstallCheckRequired = isAppInstallCheckEnabled,
            installationErrorMessage = appInstallMessage,
            isAppInstalled = isAppInstalled,
            appPackageId = appPackageId,
            isAsyncPayEnabled = instrumentResponse.isAsyncPayEnabled,
            isUpiSmartIntentReady = isUPIIntent,
            isPgChargesApplicable = paymentSectionData.isPgChargesApplicable,
            isCardDetailsRequired = instrumentResponse.isCardDetailsRequired,
            isDisabled = instrumentResponse.isDisabled == true
        )
    }

    /**
     * Saved-card overload: the card number becomes the instrument name and the Card's id becomes
     * cardId. Properties not named here take PaymentInstrumentData's defaults, and no install or
     * smart-intent check runs. isDisabled is passed through unchanged.
     */
    fun getPaymentInstrumentData(
        instrumentResponse: UserSpecificPaymentInstrumentsResponse.SavedCards.SavedCard,
        card: Card,
        paymentSectionData: PaymentSectionData,
        paymentInstrumentsResponse: PaymentInstrumentsResponse,
        sectionId: Int = instrumentResponse.sectionId,
        preferredSectionId: Int = sectionId,
    ): PaymentInstrumentData {
        return PaymentInstrumentData(
            instrumentId = instrumentResponse.instrumentId,
            sectionId = sectionId,
            preferredSectionId = preferredSectionId,
            clientId = paymentSectionData.clientId,
            sectionName = paymentSectionData.name,
            instrumentName = instrumentResponse.cardNumber,
            imagePosition = paymentSectionData.imagePosition,
            isFraudCheckEnabled = instrumentResponse.isFraudCheckEnabled,
            isPubSubEnabled = instrumentResponse.isPubSubEnabled,
            offlineBlockDuration = if (paymentInstrumentsResponse.offlineBlockDuration > 0) paymentInstrumentsResponse.offlineBlockDuration else null,
            isAdditionalInputFieldsEnabled = paymentInstrumentsResponse.isAdditionalInputFieldsEnabled ?: false,
            isPgChargesApplicable = paymentSectionData.isPgChargesApplicable,
            cardId = card.id,
            isDisabled = instrumentResponse.isDisabled
        )
    }
    fun getPaymentSectionData(
        sectionResponse: PaymentInstrumentsResponse.PaymentSectionResponse,
        paymentInstrumentsResponse: PaymentInstrumentsResponse,
        isSectionOverride: Boolean,
    ): PaymentSectionData {
        // isImageAtLeft maps to START, and false maps to END. A null PG-charge color or message
        // becomes an empty string, and a null pgChargeApplicable becomes false. isSectionOverride
        // is stored as given.
        return PaymentSectionData(
            sectionName = sectionResponse.sectionName,
            translatedSectionName = sectionResponse.translatedSectionName,
            clientId = sectionResponse.clientId,
            imagePosition =
                if (sectionResponse.isImageAtLeft) {
                    ImagePosition.START
                } else {
                    ImagePosition.END
                },
            isSectionDisabled = sectionResponse.isSectionDisabled,
            isSectionExpandable =
                if (sectionResponse.instrumentList.size > 1) {
                    sectionResponse.isSectionExpandable
                } else {
                    false
                },
            sectionId = sectionResponse.sectionId,
            sectionImageUrls = sectionResponse.sectionImageUrls,
            sectionMessage = sectionResponse.sectionMessage,
            totalInstrumentCount = sectionResponse.totalInstrumentCount,
            visibleInstrumentCount = sectionResponse.visibleInstrumentCount,
            footerId = sectionResponse.footerId,
            isSectionOverride = isSectionOverride,
            sectionPgChargeColor = sectionResponse.sectionPgChargeColor.orEmpty(),
            sectionPgChangeMessage = sectionResponse.sectionPgChangeMessage.orEmpty(),
            isPgChargesApplicable = sectionResponse.pgChargeApplicable ?: false,
            additionalImageUrl =
                when (sectionResponse.sectionId) {
                    // For these section ids, the extra image URL is the offline logo base URL
                    // followed by the section id and ".png"; for example, base B and section 30
                    // give "B30.png". If the meta info, logo object or base URL is null, the
                    // result is null, as for every other section.
                    28, 30, 34, 58, 97 ->
                        paymentInstrumentsResponse.iMetaInfo
                            ?.offlineInstrumentsLogo
                            ?.offlineInstrumentsBaseUrl?.let { "$it${sectionResponse.sectionId}.png" }

                    else -> {
                        null
                    }
                },
        )
    }
}
