/*
 * Converts saved cards, card drafts and payment instruments into the legacy CardGenericPaymentData
 * and SelectedPaymentItemData objects. Both card converters read their flags from
 * MemCache.getFeatureConfig() at call time. They always set installment number "1", turn auto-read
 * OTP on, and then copy the polling, fraud-check and identifier fields onto the built object. Each
 * conversion reads only its arguments and the feature config.
 */
package com.lorralin.payment.utilities

import com.lorralin.core.utils.data.MemCache
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData
import `in`.redbus.android.payment.common.SelectedPaymentItemData

object LegacyPaymentDataHelper {
    fun getCardGenericPaymentData(savedCard: UserSpecificPaymentInstrumentsResponse.SavedCards.SavedCard): CardGenericPaymentData {
        // Auto-select OTP needs both the one-click flag and a cardCvv of exactly 1; any other
        // cardCvv value turns it off.
        val isAutoSelectOtpEnabled = MemCache.getFeatureConfig().isOneClickEnabled && savedCard.cardCvv == 1
        // A blank stored BIN is replaced by the first six characters of the card number with
        // whitespace removed, so "1234 5678 9012 3456" gives "123456".
        val cardBin = savedCard.cardBin.ifBlank { savedCard.cardNumber.replace("\\s".toRegex(), "").take(6) }
        return CardGenericPaymentData.CardPaymentDataBuilder()
            .setCardExpiryMonth(savedCard.expiryMonth)
            .setCardExpityYear(savedCard.expiryYear)
            .setCardHolderName(savedCard.nameOnCard)
            .isAutoReadOtp(true)
            .isAutoSelectOtp(isAutoSelectOtpEnabled)
            .setPgTypeId(savedCard.sectionId).setCardNumber(savedCard.cardNumber)
            .setIsBypassFraudCheck(MemCache.getFeatureConfig().isFraudCheckByPassForSavedCards)
            .setCardToken(savedCard.cardToken)
            .setInstallmentNumber("1")
            .setCardBin(cardBin)
            .setCardFingerPrint(savedCard.cardFingerprint)
            .setSecurityCode(savedCard.cardCvv.toString())
            .createCardPaymentData().apply {
                // These fields are set on the built object after the builder returns. The card is
                // always marked as not new and as opted in to saving.
                pubSubPollingTime = savedCard.psTime
                isPubSubEnabled = savedCard.isPubSubEnabled
                isFraudCheckEnabled = savedCard.isFraudCheckEnabled
                clientId = savedCard.clientId ?: -1 // -1 when the saved card has no client id
                instrumentId = savedCard.instrumentId
                isNewCard = false
                isUserOptedToSaveCard =true
            }
    }
    fun getCardGenericPaymentData(paymentInstrumentData: PaymentInstrumentData, cardDraftState: SelectedPaymentInstrumentState.CardDraftState): CardGenericPaymentData {
        // A null or non-numeric cvv disables auto-select.
        val isAutoSelectOtpEnabled = MemCache.getFeatureConfig().isOneClickEnabled && cardDraftState.cvv?.toIntOrNull() == 1
        // The whitespace-stripped number is used only as the card BIN below; setCardNumber still
        // receives the number as entered.
        val cardNumber = cardDraftState.cardNumberState.cardNumber.replace("\\s".toRegex(), "")
        var expiryMonth = ""
        var expiryYear = ""

        // Month and year are cut from the two ends of the trimmed text, so "07/27" gives "07" and
        // "2027". A null expiryDate leaves both as empty strings.
        cardDraftState.expiryDate?.let {
            expiryMonth = it.trim().take(2)
            expiryYear = "20" + it.trim().takeLast(2)
        }
        return CardGenericPaymentData.CardPaymentDataBuilder()
            .setCardExpiryMonth(expiryMonth)
            .setCardExpityYear(expiryYear)
            .setCardHolderName(cardDraftState.cardHolderName)
            .isAutoReadOtp(true)
            .isAutoSelectOtp(isAutoSelectOtpEnabled)
            .setPgTypeId(paymentInstrumentData.sectionId)
            .setCardNumber(cardDraftState.cardNumberState.cardNumber)
            .setIsBypassFraudCheck(MemCache.getFeatureConfig().isFraudCheckByPassForSavedCards)
            .setInstallmentNumber("1")
            .setCardBin(cardNumber)
            .setSecurityCode(cardDraftState.cvv)
            .createCardPaymentData().apply {
                pubSubPollingTime = paymentInstrumentData.pubSubPollingTime
                isPubSubEnabled = paymentInstrumentData.isPubSubEnabled
                isFraudCheckEnabled = paymentInstrumentData.isFraudCheckEnabled
                // clientId is copied directly, without the -1 fallback used in the saved-card
                // variant.
                clientId = paymentInstrumentData.clientId
                instrumentId = paymentInstrumentData.instrumentId
                isNewCard = false
                isUserOptedToSaveCard = true
            }
    }
    fun getSelectedPaymentItemData(paymentInstrumentData: PaymentInstrumentData): SelectedPaymentItemData {
        val selectedPaymentItemData = SelectedPaymentItemData()
        selectedPaymentItemData.paymentInstrumentName = paymentInstrumentData.instrumentName
        // The first image URL is used; a null or empty list leaves the image URL null.
        selectedPaymentItemData.instrumentImageUrl = paymentInstrumentData.imageUrls?.firstOrNull()
        selectedPaymentItemData.pgType = paymentInstrumentData.name
        selectedPaymentItemData.isOffline = paymentInstrumentData.isOffline
        selectedPaymentItemData.message = paymentInstrumentData.message
        selectedPaymentItemData.pgTypeId = paymentInstrumentData.sectionId
        selectedPaymentItemData.instrumentId = paymentInstrumentData.instrumentId
        selectedPaymentItemData.clientId = paymentInstrumentData.clientId
        selectedPaymentItemData.isFraudCheckEnabled = paymentInstrumentData.isFraudCheckEnabled
        selectedPaymentItemData.isPubSubEnabled = paymentInstrumentData.isPubSubEnabled
        selectedPaymentItemData.isShouldOpenSdk = paymentInstrumentData.isSdk
        selectedPaymentItemData.pubSubPollingTime = paymentInstrumentData.pubSubPollingTime
        selectedPaymentItemData.isEligibilityCheckRequired = paymentInstrumentData.isEligibilityCheckRequired
        // isDBT is true only when sectionId equals 48; sectionId is also copied into both pgTypeId
        // and sectionId.
        selectedPaymentItemData.isDBT = paymentInstrumentData.sectionId == 48
        selectedPaymentItemData.sectionId = paymentInstrumentData.sectionId
        return selectedPaymentItemData
    }
}
