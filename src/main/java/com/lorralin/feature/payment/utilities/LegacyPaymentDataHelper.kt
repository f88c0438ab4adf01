/*
 * Converts redPay foundation payment models into the legacy card and generic payment data objects.
 * Both card overloads use the same builder chain, with OTP auto-read always on, one installment,
 * and the fraud-bypass switch read from the feature config. They then copy the polling,
 * fraud-check, client and instrument fields and mark the card as saved rather than new.
 * getSelectedPaymentItemData maps a non-card instrument field by field.
 */
package com.lorralin.feature.payment.utilities

import com.lorralin.core.entities.payment.generic.data.GenericPaymentDataNew
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardGenericPaymentData
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState

object LegacyPaymentDataHelper {

    /**
     * Builds payment data from a stored card. Only this overload passes a card token and
     * fingerprint.
     */
    fun getCardGenericPaymentData(savedCard: UserSpecificPaymentInstrumentsResponse.SavedCards.SavedCard): CardGenericPaymentData {
        // Auto-select OTP is requested only when one-click is on and the stored CVV field holds
        // exactly 1.
        val isOneClickPseudoSavedCardToken =
            MemCache.getFeatureConfig().isOneClickEnabled && savedCard.cardCvv == 1
        // Falls back to the first six characters of the card number with whitespace removed, e.g.
        // "4111 1111 1111 1111" gives "411111".
        val cardBin = savedCard.cardBin.ifBlank {
            savedCard.cardNumber.replace("\\s".toRegex(), "").take(6)
        }

        val paymentData = CardGenericPaymentData.CardPaymentDataBuilder()
            .setCardExpiryMonth(savedCard.expiryMonth)
            .setCardExpityYear(savedCard.expiryYear)
            .setCardHolderName(savedCard.nameOnCard)
            .isAutoReadOtp(true)
            .isAutoSelectOtp(isOneClickPseudoSavedCardToken)
            .setPgTypeId(savedCard.sectionId)
            .setCardNumber(savedCard.cardNumber)
            .setIsBypassFraudCheck(MemCache.getFeatureConfig().isFraudCheckByPassForSavedCards)
            .setCardToken(savedCard.cardToken)
            .setInstallmentNumber("1")
            .setCardBin(cardBin)
            .setCardFingerPrint(savedCard.cardFingerprint)
            .setSecurityCode(savedCard.cardCvv.toString())
            .createCardPaymentData().apply {
                pubSubPollingTime = savedCard.psTime
                pubSubEnabled = savedCard.isPubSubEnabled
                fraudCheckEnabled = savedCard.isFraudCheckEnabled
                // A null clientId becomes -1. A non-numeric string makes toInt throw
                // NumberFormatException, which is not caught here.
                clientId = savedCard.clientId?.toInt() ?: -1
                instrumentId = savedCard.instrumentId
            }

        // Both overloads set these flags after building, so the result is always marked as an
        // existing, saved card.
        paymentData.isNewCard = false
        paymentData.isUserOptedToSaveCard = true
        return paymentData
    }

    /**
     * Builds payment data from the card form for a selected instrument. No token or fingerprint is
     * set, and the instrument supplies the section, polling, client and instrument fields.
     */
    fun getCardGenericPaymentData(
        paymentInstrumentData: PaymentInstrumentData,
        cardDraftState: SelectedPaymentInstrumentState.CardDraftState
    ): CardGenericPaymentData {
        // The CVV text must parse to the integer 1, e.g. "1" or "01". A null, empty or non-numeric
        // CVV gives false.
        val is1ClickSavedCardCVV =
            MemCache.getFeatureConfig().isOneClickEnabled && cardDraftState.cvv?.textValue?.toIntOrNull() == 1
        // Unlike the stored-card overload, the whole whitespace-free number is sent as the bin,
        // not only its first six characters.
        val bin = cardDraftState.cardNumberState.textValue.replace(
            "\\s".toRegex(),
            ""
        )
        var cardExpMonth: String? = ""
        // Expiry text is month first and two-digit year last; the year is expanded to four digits
        val cardExpYear =
            cardDraftState.expiryDate?.textValue?.trim()?.let {
                // Sets the month from inside the let, e.g. "08/27" yields month "08" and year
                // "2027". A null expiry leaves both empty.
                cardExpMonth = it.take(2)
                "20${it.takeLast(2)}"
            } ?: ""

        val paymentData = CardGenericPaymentData.CardPaymentDataBuilder()
            .setCardExpiryMonth(cardExpMonth ?: "")
            .setCardExpityYear(cardExpYear)
            .setCardHolderName(cardDraftState.cardHolderName?.textValue)
            .isAutoReadOtp(true)
            .isAutoSelectOtp(is1ClickSavedCardCVV)
            .setPgTypeId(paymentInstrumentData.sectionId)
            .setCardNumber(cardDraftState.cardNumberState.textValue)
            .setIsBypassFraudCheck(MemCache.getFeatureConfig().isFraudCheckByPassForSavedCards)
            .setInstallmentNumber("1")
            .setCardBin(bin)
            .setSecurityCode(cardDraftState.cvv?.textValue)
            .createCardPaymentData().apply {
                pubSubPollingTime = paymentInstrumentData.pubSubPollingTime
                pubSubEnabled = paymentInstrumentData.isPubSubEnabled
                fraudCheckEnabled = paymentInstrumentData.isFraudCheckEnabled
                clientId = paymentInstrumentData.clientId
                instrumentId = paymentInstrumentData.instrumentId
            }

        paymentData.isNewCard = false
        paymentData.isUserOptedToSaveCard = true
        return paymentData
    }

    /**
     * Copies the instrument into the generic model. imageKey takes only the first image URL or
     * null, sectionType repeats sectionId, and isUpiCollect is true only when the section id
     * equals 48.
     */
    fun getSelectedPaymentItemData(
        paymentInstrumentData: PaymentInstrumentData
    ): GenericPaymentDataNew {

        return GenericPaymentDataNew(
            name = paymentInstrumentData.name,
            sectionId = paymentInstrumentData.sectionId,
            isOffline = paymentInstrumentData.isOffline,
            instrumentName = paymentInstrumentData.instrumentName,
            imageKey = paymentInstrumentData.imageUrls?.firstOrNull(),
            message = paymentInstrumentData.message,
            isFraudCheckEnabled = paymentInstrumentData.isFraudCheckEnabled,
            clientId = paymentInstrumentData.clientId,
            instrumentId = paymentInstrumentData.instrumentId,
            isPubSubEnabled = paymentInstrumentData.isPubSubEnabled,
            pubSubPollingTime = paymentInstrumentData.pubSubPollingTime,
            isSdk = paymentInstrumentData.isSdk,
            isEligibilityCheckRequired = paymentInstrumentData.isEligibilityCheckRequired,
            sectionType = paymentInstrumentData.sectionId,
            isUpiCollect = (paymentInstrumentData.sectionId == 48)
        )
    }
}
