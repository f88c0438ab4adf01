package com.lorralin.redpay.foundation.domain.creators

import com.lorralin.redpay.foundation.entities.data.WalletStatus
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState
import java.net.URLEncoder

object PaymentInstrumentFormPostCreator {
    /**
     * Generates a form post data string from the selected payment instrument state.
     *
     * This function extracts relevant payment details (card info, UPI, bank ID, etc.)
     * from the [SelectedPaymentInstrumentState] and joins them as `key=value` pairs
     * separated by `&`.
     *
     * @param selectedPaymentInstrumentState The state containing details of the chosen payment method.
     * @param backUpPaymentGatewayState Holds metadata related to a fallback/backup payment gateway configuration.
     * @param paymentInstrumentFormPostAdditionalData Additional key-value pairs to include in the form post data.
     * @param walletStatus The user's wallet linking status.
     * @param yearPrefix The prefix to prepend to the two-digit card expiry year.
     * @param skipCvvForApplicableCard Whether saved cards that allow it are sent with "-1" as the CVV.
     * @return A string representing the form post data for the payment request.
     */
    fun getPaymentInstrumentFormPostData(
        selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
        backUpPaymentGatewayState: RedPayState.BackUpPaymentGatewayState,
        paymentInstrumentFormPostAdditionalData: Map<String, String>,
        walletStatus: WalletStatus?,
        yearPrefix: String,
        skipCvvForApplicableCard: Boolean
    ): String {
        // A HashMap keeps one value per key and gives no fixed order, so later writes replace
        // earlier ones and the pairs come out in no set order.
        val formPostData = hashMapOf<String, String?>()

        formPostData["bank_id"] =
            selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.instrumentId.toString()
        formPostData["PgTypeId"] =
            selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.sectionId.toString()
        formPostData["IsPreferredPayment"] =
            selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.isPreferredInstrument.toString()
        selectedPaymentInstrumentState.phoneNumber?.let {
            formPostData["Payer_ContactPhone"] = it
        }
        walletStatus?.isUserOptedToLink?.let {
            // A card draft replaces this value further down.
            formPostData["payment_locker_save"] = walletStatus.isUserOptedToLink.toString()
        }
        selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.customerId?.let {
            formPostData["customerId"] = it
        }

        when (selectedPaymentInstrumentState.paymentInstrumentState.id) {
            // An instrument with id 192 needs a UPI id, or this throws NullPointerException.
            192 -> formPostData["CustomerVpa"] =
                selectedPaymentInstrumentState.upiIdValidationState?.upiId!!
        }

        selectedPaymentInstrumentState.cardDraftState?.let { cardDraft ->
            formPostData["card_number"] = cardDraft.cardNumberState.cardNumber
            // A card draft must have its card resolved, or this throws NullPointerException.
            formPostData["PaymentMethod"] = cardDraft.card!!.name
            cardDraft.cvv?.let {
                formPostData["security_code"] = it
            }
            formPostData["payment_locker_save"] = cardDraft.isOptedToSaveCard.toString()
            formPostData["TokenizationUserConsent"] = cardDraft.isOptedToSaveCard.toString()
            cardDraft.expiryDate?.trim()?.let {
                formPostData["card_exp_month"] = it.take(2)
                // For example, an expiry of "08/27" with prefix "20" gives month "08" and year
                // "2027". This assumes the month comes first and the year last.
                formPostData["card_exp_year"] = yearPrefix + it.takeLast(2)
            }
            cardDraft.cardHolderName?.let {
                formPostData["name_on_card"] = it
                formPostData["Payer_FullName"] = it
            }
        }

        (selectedPaymentInstrumentState.paymentInstrumentState as? PaymentInstrumentState.SavedCardState)?.let { savedCard ->
            formPostData["bank_id"] = savedCard.savedCard.instrumentId.toString()
            // These keys replace the values set above from the instrument data and any card draft.
            formPostData["PgTypeId"] = savedCard.savedCard.sectionId.toString()
            formPostData["card_number"] = savedCard.savedCard.cardNumber
            // The CVV must be present unless eligible cards send "-1" in its place
            val cvv = savedCard.cvv
            formPostData["security_code"] =
                if (skipCvvForApplicableCard && savedCard.savedCard.cardCvv == 1) "-1"
                else checkNotNull(cvv)
            formPostData["card_token"] = savedCard.savedCard.cardToken
            formPostData["card_exp_month"] = savedCard.savedCard.expiryMonth
            formPostData["card_exp_year"] = savedCard.savedCard.expiryYear
            formPostData["tokenizeSupport"] = savedCard.savedCard.tokenizeSupport.toString()
            formPostData["TokenizationUserConsent"] = "false"
            savedCard.savedCard.tokenDetails?.par?.let {
                formPostData["DortarixToken_par"] = it
            }
            savedCard.savedCard.tokenDetails?.tokenizationStatus?.let {
                formPostData["DortarixToken_tokenization_status"] = it
            }
            // This overwrites any value from the wallet status or a card draft.
            formPostData["payment_locker_save"] = false.toString() // Always false for saved cards
        }

        // Additional fields of the selected payment instrument, else those of the card draft
        val additionalFields = selectedPaymentInstrumentState.additionalFieldState?.additionalFields
            ?: selectedPaymentInstrumentState.cardDraftState?.additionalFieldState?.additionalFields

        // Blank or null field values are skipped, so an empty field never overwrites a key set
        // earlier.
        additionalFields?.filterValues { !it.fieldValue.isNullOrBlank() }
            ?.mapValues { it.value.fieldValue!! }
            ?.let { formPostData.putAll(it) }

        backUpPaymentGatewayState.backUpPaymentGatewayData?.let {
            formPostData["hasBackupPg"] = it.hasBackupPg.toString()
            formPostData["fallbackAttemptCount"] = it.fallbackAttemptCount.toString()
        }
        if (paymentInstrumentFormPostAdditionalData.isNotEmpty()) {
            // These extra pairs override every key set above them. "IsAsyncPay" and the
            // fraud-check keys are written afterwards, so those keys keep their own values.
            formPostData += paymentInstrumentFormPostAdditionalData
        }
        formPostData["IsAsyncPay"] =
            selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.isAsyncPayEnabled.toString()

        (selectedPaymentInstrumentState.fraudCheckState.data)?.let {
            it.bookingId?.let { bookingId -> formPostData["FraudCheckId"] = bookingId }
            it.checkSum?.let { checkSum -> formPostData["CheckSum"] = checkSum }
        }

        val formPostDataString = StringBuilder("")
        formPostData.forEach {
            // A null value is sent as the text "null". Form encoding turns spaces into "+".
            formPostDataString.append(
                "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value.toString(), "UTF-8")}&"
            )
        }
        // Drops the trailing "&". The map is never empty because "bank_id" is always set, so at
        // least one pair remains.
        return formPostDataString.toString().dropLast(1)
    }
}
