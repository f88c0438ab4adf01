/*
 * Converts payment-instrument server responses into the display models PaymentSectionData and
 * PaymentInstrumentData. getPaymentSectionData builds a section first, and that section is then
 * passed to each getPaymentInstrumentData overload. The overloads handle a listed instrument, a
 * saved card and a saved UPI handle. Each overload derives its action type through
 * resolveActionType and marks itself selected by matching the (section id, instrument id) pair the
 * caller passes in. Only the listed-instrument overload asks the device, through PackageUtils,
 * whether an app is installed and whether UPI smart intent is ready; the object itself keeps no
 * state between calls.
 */
package com.lorralin.redpay.foundationv2.domain.creators

import android.content.Context
import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.entities.data.Card
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.data.PaymentSectionData
import com.lorralin.redpay.foundationv2.entities.data.RedPayId
import com.lorralin.redpay.foundationv2.entities.data.WalletStatus
import com.lorralin.redpay.foundationv2.entities.reqres.PaymentInstrumentsResponse
import com.lorralin.redpay.foundationv2.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.PackageUtils

object PaymentDataCreator {
    /**
     * Maps a listed instrument. sectionId defaults to the response's own section and
     * preferredSectionId defaults to sectionId, so a caller can place the instrument under another
     * section while keeping its origin. Selection is matched against preferredSectionId, not
     * sectionId. For example, with preferredSectionId 7 and instrumentId 12, only the pair (7, 12)
     * marks it selected.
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
        selectedPaymentSectionAndInstrumentID: Pair<Int, Int>,
        walletResponse: WalletStatus? = null,
        orderState: RedPayState.OrderState?
    ): PaymentInstrumentData {

        with(instrumentResponse) {
            // The device is queried only for ids in appInstallCheckInstrumentIds. Any other
            // instrument reports false here, so isAppInstalled is meaningful only when
            // isInstallCheckRequired is true.
            val isAppInstalled = if (RedPayId.appInstallCheckInstrumentIds.contains(instrumentId)) {
                PackageUtils.isAppInstalled(
                    instrumentId = instrumentId,
                    context = context,
                    countryIsoCode = countryIsoCode,
                    currencyCode = currencyCode
                )
            } else {
                false
            }
            // The not-installed message is needed only when the install check applies, the app is
            // absent and the wallet is not linked. A null walletResponse counts as not linked. For
            // example, a checked instrument whose app is missing but whose wallet isLinked is true
            // gets no message.
            val isAppInstalledMessageNeedToShow =
                RedPayId.appInstallCheckInstrumentIds.contains(instrumentId) && !isAppInstalled && !(walletResponse != null && walletResponse.isLinked)
            // For install-check instruments, the package id comes from PackageUtils by instrument
            // and country, and the server's appPackageName is ignored. For all others, the server
            // value is used, with a blank value turned into null.
            val appPackageName = if (RedPayId.appInstallCheckInstrumentIds.contains(instrumentId)) {
                PackageUtils.getAppPackageId(instrumentId, countryIsoCode)
            } else {
                this.appPackageName?.ifBlank { null }
            }
            // Instrument 239 always goes through the SDK with an eligibility check
            val isSdkEnabled = instrumentId == 239 || this.isSdk
            val isEligibilityCheckRequired = instrumentId == 239 || this.isEligibilityCheckRequired
            // The result has three states. Null means readiness was not evaluated, because the
            // instrument is not smart-intent or has no package name. True or false is the
            // PackageUtils result.
            val isUPISmartIntentReady = if (this.isSmartIntent && !appPackageName.isNullOrBlank()) {
                PackageUtils.isUpiSmartIntentReady(context, appPackageName)
            } else {
                null
            }
            // Uses the response's own sectionId rather than the sectionId parameter, so placing
            // the instrument under another section does not change its action type.
            val type = resolveActionType(this.sectionId, paymentSectionData.isPgChargesApplicable)
            // A non-positive offlineBlockDuration becomes null, and a blank imageUrl becomes null
            // instead of a list. A comma-separated imageUrl is split into several URLs. pgCharges
            // is attached whenever the selected instrument id matches, whatever the selected
            // section.
            return PaymentInstrumentData(
                instrumentId = instrumentId,
                sectionId = sectionId,
                preferredSectionId = preferredSectionId,
                clientId = paymentSectionData.clientId,
                sectionName = paymentSectionData.name,
                isOffline = this.isOffline,
                instrumentName = this.name,
                templateId = this.templateId,
                canDelay = this.canDelay,
                disabledMessage = this.disabledMessage?.ifBlank { null },
                instructionMessage = this.instructionMessage?.ifBlank { null },
                imageUrls = this.imageUrl?.ifBlank { null }?.split(","),
                imagePosition = paymentSectionData.imagePosition,
                isFraudCheckEnabled = this.isFraudCheckEnabled,
                isPubSubEnabled = this.isPubSubEnabled,
                isSdk = isSdkEnabled,
                message = this.message,
                pubSubPollingTime = this.pubSubPollingTime,
                isEligibilityCheckRequired = isEligibilityCheckRequired,
                offlineBlockDuration = paymentInstrumentsResponse.offlineBlockDuration.takeIf { it > 0 },
                healthCheck = this.healthCheck,
                isAdditionalInputFieldsEnabled = paymentInstrumentsResponse.isAdditionalInputFieldsEnabled == true,
                isInstallCheckRequired = RedPayId.appInstallCheckInstrumentIds.contains(instrumentId),
                installationErrorMessage = if (isAppInstalledMessageNeedToShow) resourceRepository.getString(
                    R.string.app_not_installed
                ) else null,
                isAppInstalled = isAppInstalled,
                appPackageId = appPackageName,
                isAsyncPayEnabled = this.isAsyncPayEnabled,
                isUpiSmartIntentReady = isUPISmartIntentReady,
                isPgChargesApplicable = paymentSectionData.isPgChargesApplicable,
                isCardDetailsRequired = this.isCardDetailsRequired,
                customerId = customerId,
                translatedInstrumentName = this.translatedName,
                isDisabled = this.isDisabled == true,
                isInstrumentSelected = selectedPaymentSectionAndInstrumentID.second == instrumentId && selectedPaymentSectionAndInstrumentID.first == preferredSectionId,
                isSavedCardCvvLessSupportEnabled = false,
                subImageUrl = this.subImageUrlList,
                isShowUpFront = this.isShowUpFront,
                actionType = type,
                pgCharges = if (selectedPaymentSectionAndInstrumentID.second == instrumentResponse.instrumentId) orderState?.pgCharges else null,
                userVPA = instrumentResponse.savedVpa
            )
        }
    }

    /**
     * Maps a saved card. The masked cardNumber serves as the instrument name, card.id links the
     * entry to its card, and fields not passed keep the constructor's defaults. isShowUpFront is
     * fixed to true. CVV-less support is true only when tokenDetails exists and its flag is true;
     * a null tokenDetails gives false.
     */
    fun getPaymentInstrumentData(
        instrumentResponse: UserSpecificPaymentInstrumentsResponse.SavedCards.SavedCard,
        card: Card,
        paymentSectionData: PaymentSectionData,
        paymentInstrumentsResponse: PaymentInstrumentsResponse,
        sectionId: Int = instrumentResponse.sectionId,
        preferredSectionId: Int = sectionId,
        selectedPaymentSectionAndInstrumentID: Pair<Int, Int>,
        orderState: RedPayState.OrderState?
    ) = PaymentInstrumentData(
        instrumentId = instrumentResponse.instrumentId,
        sectionId = sectionId,
        preferredSectionId = preferredSectionId,
        clientId = paymentSectionData.clientId,
        sectionName = paymentSectionData.name,
        instrumentName = instrumentResponse.cardNumber,
        imagePosition = paymentSectionData.imagePosition,
        isFraudCheckEnabled = instrumentResponse.isFraudCheckEnabled,
        isPubSubEnabled = instrumentResponse.isPubSubEnabled,
        offlineBlockDuration = paymentInstrumentsResponse.offlineBlockDuration.takeIf { it > 0 },
        isAdditionalInputFieldsEnabled = paymentInstrumentsResponse.isAdditionalInputFieldsEnabled == true,
        isPgChargesApplicable = paymentSectionData.isPgChargesApplicable,
        cardId = card.id,
        isDisabled = instrumentResponse.isDisabled,
        isInstrumentSelected = selectedPaymentSectionAndInstrumentID.second == instrumentResponse.instrumentId && selectedPaymentSectionAndInstrumentID.first == preferredSectionId,
        isSavedCardCvvLessSupportEnabled = instrumentResponse.tokenDetails?.isSavedCardCvvLessSupportEnabled == true,
        isShowUpFront = true,
        actionType = resolveActionType(
            instrumentResponse.sectionId,
            paymentSectionData.isPgChargesApplicable
        ),
        pgCharges = if (selectedPaymentSectionAndInstrumentID.second == instrumentResponse.instrumentId) orderState?.pgCharges else null
    )

    /**
     * Maps a saved UPI handle. The handle's hashCode, not instrumentId, is the identity used both
     * for selection and as uniqueID. A missing savedUpiID gives an empty name, a null uniqueID and
     * a selection id of 0. isFromPreferred chooses whether the selected section is compared with
     * preferredSectionId or with sectionId. Fraud check is always false for this overload.
     */
    fun getPaymentInstrumentData(
        instrumentResponse: UserSpecificPaymentInstrumentsResponse.SavedUPIs.UserUPI,
        paymentSectionData: PaymentSectionData,
        isFromPreferred: Boolean = false,
        paymentInstrumentsResponse: PaymentInstrumentsResponse,
        sectionId: Int = instrumentResponse.sectionId,
        preferredSectionId: Int = sectionId,
        selectedPaymentSectionAndInstrumentID: Pair<Int, Int>,
        orderState: RedPayState.OrderState?
    ) = PaymentInstrumentData(
        instrumentId = instrumentResponse.instrumentId,
        sectionId = sectionId,
        preferredSectionId = preferredSectionId,
        clientId = paymentSectionData.clientId,
        sectionName = paymentSectionData.name,
        instrumentName = instrumentResponse.savedUpiID ?: "",
        imagePosition = paymentSectionData.imagePosition,
        isFraudCheckEnabled = false,
        isPubSubEnabled = instrumentResponse.isPubSubEnabled,
        pubSubPollingTime = instrumentResponse.pubSubPollingTime,
        offlineBlockDuration = paymentInstrumentsResponse.offlineBlockDuration.takeIf { it > 0 },
        isAdditionalInputFieldsEnabled = paymentInstrumentsResponse.isAdditionalInputFieldsEnabled == true,
        isPgChargesApplicable = paymentSectionData.isPgChargesApplicable,
        isDisabled = instrumentResponse.isDisabled,
        isInstrumentSelected = selectedPaymentSectionAndInstrumentID.second == (instrumentResponse.savedUpiID?.hashCode() ?: 0) && selectedPaymentSectionAndInstrumentID.first == if (isFromPreferred) preferredSectionId else sectionId,
        isShowUpFront = true,
        actionType = resolveActionType(
            instrumentResponse.sectionId,
            paymentSectionData.isPgChargesApplicable
        ),
        pgCharges = if (selectedPaymentSectionAndInstrumentID.second == (instrumentResponse.savedUpiID?.hashCode() ?: 0)) orderState?.pgCharges else null,
        uniqueID = instrumentResponse.savedUpiID?.hashCode()
    )

    /**
     * Sections 19, 28, 30, 44, 93 and 99 always get NEXT_ACTION. Section 3 gets RADIO only when
     * the charge flag is exactly true, so (3, true) gives RADIO while (3, false) and (3, null)
     * give NEXT_ACTION. Every other section, for example (5, null), gets RADIO.
     */
    fun resolveActionType(sectionId: Int, isPgChargeApplicable: Boolean?): PaymentInstrumentData.ActionType {
        return when (sectionId) {
            19, 28, 30, 44, 93, 99 -> PaymentInstrumentData.ActionType.NEXT_ACTION
            3 -> {
                if (isPgChargeApplicable == true) PaymentInstrumentData.ActionType.RADIO else PaymentInstrumentData.ActionType.NEXT_ACTION
            }
            else -> PaymentInstrumentData.ActionType.RADIO
        }
    }

    /**
     * Builds the section model that the instrument overloads read clientId, name, imagePosition
     * and the charge flag from. isSectionOverride is copied through unchanged from the caller.
     */
    fun getPaymentSectionData(
        sectionResponse: PaymentInstrumentsResponse.PaymentSectionResponse,
        paymentInstrumentsResponse: PaymentInstrumentsResponse,
        isSectionOverride: Boolean,
        selectedPaymentSectionAndInstrumentID: Pair<Int, Int>,
    ): PaymentSectionData {
        with(sectionResponse) {
            // Inside with, sectionId and instrumentList refer to the response. The section is
            // disabled when the server says so or when the selection pair carries -1 as its
            // section id. Expandability applies only with more than one instrument; a section with
            // one or zero instruments is never expandable. Null charge colour and message become
            // empty strings, and a null charge flag becomes false. For sections 28, 30, 34, 58 and
            // 97, the extra image is the offline base URL followed by the section id and ".png",
            // so base B with section 28 gives "B28.png". It is null when any link of the iMetaInfo
            // chain is missing.
            return PaymentSectionData(
                sectionName = this.sectionName,
                translatedSectionName = this.translatedSectionName,
                clientId = this.clientId,
                imagePosition = if (this.isImageAtLeft) PaymentSectionData.ImagePosition.START else PaymentSectionData.ImagePosition.END,
                isSectionDisabled = this.isSectionDisabled || selectedPaymentSectionAndInstrumentID.first == -1,
                isSectionExpandable = if (instrumentList.size > 1) this.isSectionExpandable else false,
                sectionId = this.sectionId,
                sectionImageUrls = this.sectionImageUrls,
                sectionMessage = this.sectionMessage,
                totalInstrumentCount = this.totalInstrumentCount,
                footerId = this.footerId,
                isSectionOverride = isSectionOverride,
                visibleInstrumentCount = this.visibleInstrumentCount,
                sectionPgChargeColor = this.sectionPgChargeColor ?: "",
                sectionPgChangeMessage = this.sectionPgChangeMessage ?: "",
                isPgChargesApplicable = this.pgChargeApplicable ?: false,
                additionalImageUrl = if (sectionId == 28 || sectionId == 30 || sectionId == 34 || sectionId == 58 || sectionId == 97)
                    paymentInstrumentsResponse.iMetaInfo?.offlineInstrumentsLogo?.offlineInstrumentsBaseUrl?.let { "$it${sectionResponse.sectionId}.png" }
                else null
            )
        }
    }
}
