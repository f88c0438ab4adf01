/*
 * Builds a URL-encoded form-post body from the selected payment instrument's state and the
 * caller's extra data. Values are gathered into a HashMap in a fixed order: base instrument
 * fields, the instrument-id-192 branch, the card draft, saved-card overrides, additional fields,
 * backup gateway data, the caller's map, the async flag and fraud-check fields. A later write to
 * the same key replaces an earlier one, so the order of these blocks decides what is sent. The map
 * is then joined into a key=value string.
 */
package com.lorralin.redpay.foundationv2.domain.creators

import com.lorralin.redpay.foundationv2.entities.data.WalletStatus
import com.lorralin.redpay.foundationv2.entities.reqres.FraudCheckResponse
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentSectionState
import java.net.URLEncoder

/**
 * Holds no state, so each call depends only on its arguments.
 */
object PaymentInstrumentFormPostCreator {
    fun getPaymentInstrumentFormPostData(
        selectedPaymentSectionState: SelectedPaymentSectionState,
        selectedPaymentInstrumentState: SelectedPaymentInstrumentState,
        backUpPaymentGatewayState: RedPayState.BackUpPaymentGatewayState,
        paymentInstrumentFormPostAdditionalData: Map<String, String>,
        walletStatus: WalletStatus?,
        yearPrefix: String,
        skipCvvForApplicableCard: Boolean
    ): String{
        // Keys are overwritten rather than duplicated. For example, payment_locker_save may first
        // come from the wallet status and then be replaced by the UPI toggle, the card draft's
        // save choice or the saved card's "false".
        val formPostQueries = HashMap<String, String>()
        val instrument = selectedPaymentInstrumentState.paymentInstrumentState
        formPostQueries["bank_id"] = instrument.paymentInstrumentData.instrumentId.toString()
        formPostQueries["PgTypeId"] = instrument.paymentInstrumentData.sectionId.toString()
        formPostQueries["IsPreferredPayment"] = instrument.paymentInstrumentData.isPreferredInstrument.toString()
        // Sends "true" only when the instrument's sectionId equals the sectionId of the currently
        // selected payment section.
        formPostQueries["isSelectedFromUpFront"] = (selectedPaymentSectionState.paymentSectionState.sectionId  == instrument.paymentInstrumentData.sectionId).toString()
        selectedPaymentInstrumentState.phoneNumber?.let {
            formPostQueries["Payer_ContactPhone"] = it
        }
        walletStatus?.isUserOptedToLink?.let {
            formPostQueries["payment_locker_save"] = "$it"
        }
        instrument.paymentInstrumentData.customerId?.let {
            formPostQueries["customerId"] = it
        }
        // For this instrument id, the instrument name goes out as PGToken in two cases. One is
        // sectionId 112, which also replaces PgTypeId with "76". The other is a uniqueID that is
        // present and non-zero, since a null uniqueID is treated as 0.
        if (instrument.id == 192) {
            if (instrument.paymentInstrumentData.sectionId == 112) {
                formPostQueries["PGToken"] = instrument.paymentInstrumentData.instrumentName
                formPostQueries["PgTypeId"] = "76"
            }
            if ((instrument.paymentInstrumentData.uniqueID ?: 0) != 0) {
                formPostQueries["PGToken"] = instrument.paymentInstrumentData.instrumentName
            }
            // A validated UPI id takes precedence over the instrument name. The save flag here
            // replaces any wallet-derived value and falls back to "false" when there is no
            // validation state.
            formPostQueries["CustomerVpa"] =
                selectedPaymentInstrumentState.upiIdValidationState?.upiId
                    ?: instrument.paymentInstrumentData.instrumentName
            formPostQueries["payment_locker_save"] =
                "${selectedPaymentInstrumentState.upiIdValidationState?.isSaveUPIToggleEnabled ?: false}"
        }
        selectedPaymentInstrumentState.cardDraftState?.let {
            formPostQueries["card_number"] = it.cardNumberState.textValue
            formPostQueries["PaymentMethod"] = it.card!!.name
            it.cvv?.textValue?.let { cvv ->
                formPostQueries["security_code"] = cvv
            }
            formPostQueries["payment_locker_save"] = "${it.isOptedToSaveCard}"
            formPostQueries["TokenizationUserConsent"] = "${it.isOptedToSaveCard}"
            // The trimmed expiry text supplies the month from its first two characters and the
            // year from its last two after yearPrefix. For example, "08/27" with prefix "20" gives
            // month "08" and year "2027".
            it.expiryDate?.textValue?.let { expiryDate ->
                val expiryDateText = expiryDate.trim()
                formPostQueries["card_exp_month"] = expiryDateText.take(2)
                formPostQueries["card_exp_year"] = yearPrefix +
                        expiryDateText.takeLast(2)
            }
            it.cardHolderName?.textValue?.let { cardHolderName ->
                formPostQueries["name_on_card"] = cardHolderName
                formPostQueries["Payer_FullName"] = cardHolderName
            }
        }
        // This runs after the card-draft block, so for a saved card it replaces bank_id, PgTypeId,
        // card_number, security_code and the expiry fields. It also forces consent and locker
        // saving to "false".
        when (val tempPaymentInstrumentState = selectedPaymentInstrumentState.paymentInstrumentState) {
            is PaymentInstrumentState.SavedCardState -> {
                formPostQueries["bank_id"] =
                    tempPaymentInstrumentState.savedCard.instrumentId.toString()
                formPostQueries["PgTypeId"] =
                    tempPaymentInstrumentState.savedCard.sectionId.toString()
                formPostQueries["card_number"] = tempPaymentInstrumentState.savedCard.cardNumber
                // If tokenDetails is null, the interpolated value is the string "null".
                formPostQueries["cvv_less_support"] =
                    "${tempPaymentInstrumentState.savedCard.tokenDetails?.isSavedCardCvvLessSupportEnabled}"
                // Sends "-1" instead of a CVV only when skipping is allowed and the card's cardCvv
                // equals 1. Otherwise it sends the entered CVV, or an empty string when there is
                // none.
                formPostQueries["security_code"] =
                    if (skipCvvForApplicableCard && tempPaymentInstrumentState.savedCard.cardCvv == 1)
                        "-1"
                    else
                        tempPaymentInstrumentState.cvv ?: ""
                formPostQueries["card_token"] = tempPaymentInstrumentState.savedCard.cardToken
                formPostQueries["card_exp_month"] =
                    tempPaymentInstrumentState.savedCard.expiryMonth
                formPostQueries["card_exp_year"] = tempPaymentInstrumentState.savedCard.expiryYear
                formPostQueries["tokenizeSupport"] =
                    "${tempPaymentInstrumentState.savedCard.tokenizeSupport}"
                formPostQueries["TokenizationUserConsent"] = "false"

                tempPaymentInstrumentState.savedCard.tokenDetails?.par?.let {
                    formPostQueries["DortarixToken_par"] = it
                }
                tempPaymentInstrumentState.savedCard.tokenDetails?.tokenizationStatus?.let {
                    formPostQueries["DortarixToken_tokenization_status"] = it
                }

                formPostQueries["payment_locker_save"] = "false"
            }

            else -> {}
        }
        // Additional fields from the instrument state win over those in the card draft, and only
        // one source is used.
        val additionalFields = selectedPaymentInstrumentState.additionalFieldState?.additionalFields
            ?: selectedPaymentInstrumentState.cardDraftState?.additionalFieldState?.additionalFields
        additionalFields?.let {
            // Entries with null or blank values are dropped before unwrapping, so the non-null
            // assertion only sees real values. The survivors may overwrite any key set above.
            val filteredAdditionalFields = it.filterValues { additionalField ->
                !additionalField.fieldValue.isNullOrBlank()
            }.mapValues { additionalField ->
                additionalField.value.fieldValue!!
            }
            formPostQueries.putAll(filteredAdditionalFields)
        }
        // Backup gateway fields are added only when gateway data exists.
        backUpPaymentGatewayState.backUpPaymentGatewayData?.let {
            formPostQueries["hasBackupPg"] = "${it.hasBackupPg}"
            formPostQueries["fallbackAttemptCount"] = "${it.fallbackAttemptCount}"
        }
        // The caller's entries are merged after the computed fields and override them. The
        // exceptions are IsAsyncPay, FraudCheckId and CheckSum, which are written afterwards.
        if (paymentInstrumentFormPostAdditionalData.isNotEmpty())
            formPostQueries.putAll(paymentInstrumentFormPostAdditionalData)
        formPostQueries["IsAsyncPay"] =
            "${selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.isAsyncPayEnabled}"
        // When the fraud-check data is null, both fraud fields are skipped. Otherwise bookingId
        // and checkSum are each added only when present.
        val fraudCheckResponse =
            selectedPaymentInstrumentState.fraudCheckState.data as FraudCheckResponse?
        fraudCheckResponse?.bookingId?.let {
            formPostQueries["FraudCheckId"] = it
        }
        fraudCheckResponse?.checkSum?.let {
            formPostQueries["CheckSum"] = it
        }

        // Pairs are joined as key=value& in HashMap iteration order, so their order is not fixed;
        // dropLast removes the trailing '&'. Values are URL-encoded; keys are not.
        return StringBuilder("").apply {
            formPostQueries.forEach {
                append(
                    it.key + "=" +
                            URLEncoder.encode(it.value, "UTF-8") + "&"
                )
            }
        }.toString().dropLast(1)
    }
}
