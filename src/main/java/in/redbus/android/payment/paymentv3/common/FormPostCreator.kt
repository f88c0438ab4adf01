/*
 * Builds the key=value parameters sent to payment gateways for each kind of payment instrument,
 * either as mutable maps or as "&key=value" strings. Most map builders start from
 * createFormPostMap, which seeds the bank and section ids, the preferred flag and the shared
 * extras from Utils.getCommonPaymentExtras, then add instrument-specific fields on top.
 * createFormPostString(Map) flattens any such map into a string. getBusMakePaymentFormPost
 * assembles the full bus payment post and splices a ready-made parameter string into it. The
 * object holds no state of its own, and the common extras are fetched anew on every access.
 */
package `in`.redbus.android.payment.paymentv3.common

import com.lorralin.common.entities.data.FallBackPGInfo
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.payment.bhim.BhimUtils
import `in`.redbus.android.payment.bus.booking.makePayment.MakePaymentResponse
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.util.Utils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

internal object FormPostCreator {
    const val TAG = "FormPostCreator"

    /**
     * Returns a fresh HashMap. The common extras are put last, so if they share a key with
     * bank_id, PgTypeId or IsPreferredPayment, the common value wins. Callers that omit
     * isPreferredSection send "false".
     */
    private fun createFormPostMap(
        bankIdValue: String,
        pgTypeIdVal: String,
        isPreferredSection: Boolean = false
    ): MutableMap<String, String> {
        val formPostMap = hashMapOf(
            "bank_id" to bankIdValue,
            "PgTypeId" to pgTypeIdVal
        )
        formPostMap["IsPreferredPayment"] =
            isPreferredSection.toString()
        formPostMap.putAll(commonFormPostParams)

        return formPostMap
    }

    /**
     * Works like createFormPostMap but also sends payment_locker_save. Both flags are sent as the
     * text "true" or "false", and the common extras are again applied last.
     */
    private fun createFormPostMapForTng(
        bankIdValue: String,
        pgTypeIdVal: String,
        isPreferredSection: Boolean = false,
        isLinkingRequired: Boolean = false,
    ): MutableMap<String, String> {
        val formPostMap = hashMapOf(
            "bank_id" to bankIdValue,
            "PgTypeId" to pgTypeIdVal
        )
        formPostMap["IsPreferredPayment"] =
            isPreferredSection.toString()
        formPostMap["payment_locker_save"] =
            isLinkingRequired.toString()
        formPostMap.putAll(commonFormPostParams)

        return formPostMap
    }

    /**
     * This is a getter, not a stored map, so each builder picks up the extras that are current at
     * the moment it is called.
     */
    private val commonFormPostParams: Map<String, String>
        get() = Utils.getCommonPaymentExtras()

    /**
     * Returns a fragment that starts with "&", or an empty string when there is no fallback info.
     * For example, hasBackupPg true and a count of 2 give
     * "&hasBackupPg=true&fallbackAttemptCount=2". The values are not URL-encoded.
     */
    private fun getFallbackPgInfo(fallbackPGInfo: FallBackPGInfo?): String {
        return if (fallbackPGInfo != null) {
            "&hasBackupPg=" + fallbackPGInfo.hasBackupPg +
                    "&fallbackAttemptCount=" + fallbackPGInfo.fallbackAttemptCount
        } else {
            ""
        }
    }

    /**
     * Only bus passengers supply a paxList; any other passenger passes null to the document
     * identifier.
     */
    private fun getPayerIDProofFields(
        passengerInfo: PaymentScreenState.Journey.Passenger,
        chosenFormPostData: String
    ): String {
        val documentInfo =
            DocumentTypeIdentifier.getPassengerDocumentInfo((passengerInfo as? PaymentScreenState.Journey.Passenger.Bus)?.paxList)

        // The check is a plain substring search on the chosen parameters. The identification
        // fields are added only when the chosen parameters do not already hold both names and a
        // document number was found.
        return if (chosenFormPostData.contains("Identification") && chosenFormPostData.contains(
                "Payer_DniNumber"
            )
        ) {
            ""
        } else if (documentInfo.second.isNotEmpty()) {
            "&Identification=" + documentInfo.first +
                    "&Payer_DniNumber=" + documentInfo.second
        } else {
            ""
        }
    }

    /**
     * Sends the fixed note unless BHIM is enabled. If an exception is thrown, it is logged and the
     * note built so far is returned.
     */
    private fun getTripInfo(srcName: String, dstName: String): String {
        var trip = "&Notes=TripCo booking"
        try {
            if (BhimUtils.isBhimEnabled()) {
                // The "&Notes=" prefix takes 7 characters, so at most 42 characters of "src to
                // dst" survive the cut. A 50-character route, for example, keeps only its first 42
                // characters.
                trip = "&Notes=$srcName to $dstName"
                // the whole parameter, including its key, is limited to 49 characters
                if (trip.length > 49) trip = trip.substring(0, 49)
            }
        } catch (e: Exception) {
            L.e(e)
        }
        return trip
    }

    /**
     * Creates the form post string for the given instrument and section
     */
    fun createFormPostString(
        instrumentId: String,
        sectionId: String,
        isPreferredInstrument: Boolean
    ): String {
        // Builds the base map and flattens it into a string in a single step.
        return createFormPostString(createFormPostMap(instrumentId, sectionId, isPreferredInstrument))
    }

    /**
     * This method creates the form post for TnG
     */
    fun createFormPostStringForTngWallet(
        instrumentId: String,
        sectionId: String,
        isPreferredInstrument: Boolean,
        isLinkingRequired: Boolean = false
    ): String {
        // Same as the plain variant, with the extra locker flag flattened along with the rest.
        return createFormPostString(
            createFormPostMapForTng(
                instrumentId, sectionId, isPreferredInstrument,
                isLinkingRequired
            )
        )
    }

    /**
     * Each entry becomes "&key=value" in the map's iteration order. The result therefore starts
     * with "&", an empty map gives "", and the string can be appended straight after other
     * parameters. Neither keys nor values are URL-encoded.
     */
    fun createFormPostString(inputData: Map<String, String>): String {
        val sb: StringBuilder = StringBuilder()
        for (key in inputData.keys) {
            sb.append("&")
                .append(key)
                .append("=")
                .append(inputData.get(key))
        }
        return sb.toString()
    }

    /**
     * The phone is put after the common extras, so it overrides any common extra with the same
     * key.
     */
    fun getOVOWalletFormPost(
        instrumentId: String,
        sectionId: String,
        phoneNumber: String
    ): Map<String, String> {
        val formPostMap = createFormPostMap(instrumentId, sectionId)
        formPostMap["Payer_ContactPhone"] = phoneNumber
        return formPostMap
    }

    /**
     * The payer name is added on top of the base map and overrides any common extra with the same
     * key.
     */
    fun getOfflineFormPost(
        instrumentId: String,
        sectionId: String,
        payerName: String
    ): Map<String, String> {
        val formPostMap = createFormPostMap(instrumentId, sectionId)
        formPostMap["Payer_FullName"] = payerName
        return formPostMap
    }

    /**
     * Tuya-only fields with no ids and no common extras. getFormPostWithAdditionalFields is the
     * method here that merges such a map onto the base map.
     */
    fun getTuyaAdditionalFields(
        emailId: String,
        phoneNumber: String,
        installmentNumber: String,
        dniNumber: String
    ): Map<String, String> {
        return hashMapOf(
            "Payer_EmailAddress" to emailId,
            "Payer_ContactPhone" to phoneNumber
        ).also {
            it.put("Installments_Number", installmentNumber)
            it.put("Payer_DniNumber", dniNumber)
        }
    }

    /**
     * Codensa-only fields. Like the Tuya map, this map carries no bank or section ids.
     */
    fun getCodensaAdditionalFields(
        installmentNumber: String,
        dniNumber: String,
        identification: String
    ): Map<String, String> {
        return hashMapOf(
            "Installments_Number" to installmentNumber,
            "Payer_DniNumber" to dniNumber
        ).also {
            it["Identification"] = identification
        }
    }

    /**
     * The VPA is placed under CustomerVpa on top of the base map.
     */
    fun getUpiFormPost(
        instrumentId: String,
        sectionId: String,
        vpa: String
    ): Map<String, String> {
        val formPostMap = createFormPostMap(instrumentId, sectionId)
        formPostMap["CustomerVpa"] = vpa
        return formPostMap
    }

    fun getAddCardAdditionalFields(countryName: String, cityName: String): Map<String, String> {
        return hashMapOf(
            "Country_Name" to countryName,
            "CityName" to cityName
        )
    }

    /**
     * Only the first two elements of the triple are read; the third is ignored.
     */
    fun getInstallmentAdditionalFields(
        passengerDocumentInfo: Triple<String, String, String>,
        installmentNumber: String
    ): Map<String, String> {

        val additionalFields = HashMap<String, String>()

        additionalFields["Identification"] = passengerDocumentInfo.first
        additionalFields["Payer_DniNumber"] = passengerDocumentInfo.second
        additionalFields["Installments_Number"] = installmentNumber

        return additionalFields
    }

    fun getFormPostWithAdditionalFields(
        instrumentId: String,
        sectionId: String,
        additionalFields: Map<String, String>
    ): Map<String, String> {
        val formPostMap: MutableMap<String, String> =
            createFormPostMap(instrumentId, sectionId)
        // The additional fields are applied after the common extras, so they win on any shared
        // key.
        formPostMap.putAll(additionalFields)
        return formPostMap
    }

    /**
     * Builds the new-card post from scratch rather than from createFormPostMap. As a result, it
     * sends no IsPreferredPayment field.
     */
    fun getAddCardFormPost(
        cardNumber: String,
        cardExpiryDate: String?,
        cardCVV: String?,
        cardBrandName: String,
        instrumentId: String,
        sectionId: String,
        cardHolderName: String?,
        isUserOptedToSaveCard: Boolean,
        isCvvAndExpiryDateOptional: Boolean,
        userTokenizationConsent: Boolean?,
        additionalFields: Map<String, String>,
    ): Map<String, String> {
        val genericFormPostMap: MutableMap<String, String> =
            java.util.HashMap<String, String>()

        // card details
        genericFormPostMap["card_number"] = cardNumber
        genericFormPostMap["PaymentMethod"] = cardBrandName
        if (cardHolderName != null) {
            genericFormPostMap["name_on_card"] = cardHolderName
            genericFormPostMap["Payer_FullName"] =
                cardHolderName
        }

        // When the user did not opt to save, the key is left out entirely rather than sent as
        // "false".
        if (isUserOptedToSaveCard) {
            genericFormPostMap["payment_locker_save"] =
                isUserOptedToSaveCard.toString()
        }

        // When expiry and CVV are required, cardExpiryDate must be non-null and hold a slash, and
        // cardCVV must be non-null; otherwise a null or index exception is thrown. For example,
        // "08/27" gives month "08" and year "2027", while "08/" splits to ["08"] and fails on the
        // second part.
        if (!isCvvAndExpiryDateOptional) {
            val expiryParts =
                cardExpiryDate!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            //extract expiry month
            val expiryMonth = expiryParts[0]
            //extract expiry year
            val expiryYear = "20" + expiryParts[1]

            genericFormPostMap["card_exp_month"] = expiryMonth
            genericFormPostMap["card_exp_year"] = expiryYear
            genericFormPostMap["security_code"] = cardCVV!!
        }

        genericFormPostMap["PgTypeId"] = sectionId
        genericFormPostMap["bank_id"] = instrumentId
        // The consent value overwrites any payment_locker_save set above. With consent false,
        // "false" is sent even if the user opted to save the card.
        if (userTokenizationConsent != null) {
            genericFormPostMap["TokenizationUserConsent"] =
                userTokenizationConsent.toString()
            genericFormPostMap["payment_locker_save"] =
                userTokenizationConsent.toString()
        }
        // The merge order is card fields, then additionalFields, then common extras, so the common
        // extras have the final say on duplicate keys.
        genericFormPostMap.putAll(additionalFields)

        genericFormPostMap.putAll(commonFormPostParams)
        return genericFormPostMap
    }

    /**
     * Unlike the add-card builder, this one returns the flattened string rather than a map.
     */
    fun getSavedCardFormPost(
        cvv: String,
        card: UserSpecificPaymentResponse.SavedCards.SavedCard,
        isFromPreferredSection: Boolean,
        userTokenizationConsent: Boolean?
    ): String {
        val genericFormPostMap: MutableMap<String, String> =
            java.util.HashMap<String, String>()

        // The placeholder is used only when the feature flag is on and the card's cardCvv equals
        // 1. Otherwise, the typed CVV is sent.
        if (MemCache.getFeatureConfig().isOneClickEnabled
            && card.cardCvv == 1) {
            genericFormPostMap["security_code"] =
                "-1"// cvv is not needed for one click pay
        } else {
            genericFormPostMap["security_code"] = cvv
        }

        // saved card details
        genericFormPostMap["card_token"] = card.cardToken
        // Spaces are stripped from the stored card number before it is sent.
        genericFormPostMap["card_number"] =
            CardFieldValidator.removeCardNumberSpaces(card.cardNo)
        genericFormPostMap["card_exp_month"] = card.expiryMonth
        genericFormPostMap["card_exp_year"] = card.expiryYear
        genericFormPostMap["PgTypeId"] = card.sectionId.toString()
        genericFormPostMap["bank_id"] = card.instrumentId.toString()
        genericFormPostMap["IsPreferredPayment"] =
            isFromPreferredSection.toString()
        if (userTokenizationConsent != null) {
            genericFormPostMap["TokenizationUserConsent"] =
                userTokenizationConsent.toString()
        }
        genericFormPostMap["tokenizeSupport"] =
            card.tokenizeSupport.toString()
        // Always "false" for saved cards, whatever the consent value.
        genericFormPostMap["payment_locker_save"] = "false"

        // Each token field is added only when the saved card carries that value.
        card.tokenDetails?.let { tokenDetails ->
            tokenDetails.Par?.let {
                genericFormPostMap["DortarixToken_par"] = it
            }

            tokenDetails.tokenizationStatus?.let {
                genericFormPostMap["DortarixToken_tokenization_status"] = it
            }
        }
        return createFormPostString(genericFormPostMap)
    }

    fun getBusMakePaymentFormPost(
        chosenPaymentOptionPostParameters: String,
        orderId: String,
        makePaymentResponse: MakePaymentResponse,
        primaryPassenger: PaymentScreenState.Journey.Passenger,
        fraudCheckId: String? = null,
        isAmbassadorBooking: Boolean,
        checkSum: String? = null,
        offerCode: String?,
        phone: String? = null,
        srcName: String,
        dstName: String,
        fallbackPGInfo: FallBackPGInfo?,
        isAsyncPayEnabled: Boolean = false,
        additionalPostParams: Map<String, String>?,
    ): String {
        // Only UnsupportedEncodingException is caught here; any other exception propagates to the
        // caller.
        return try {

            val sb = StringBuilder()
            var passengerFirstName: String =
                primaryPassenger.passengerName

            // The first name falls back from passengerName to paxList key "4" and then to key
            // "27". A non-bus passenger ends up with an empty name.
            if (passengerFirstName.isEmpty()) {
                passengerFirstName = (primaryPassenger as? PaymentScreenState.Journey.Passenger.Bus)?.paxList?.get("4").orEmpty()
                if (passengerFirstName.isEmpty()) {
                    passengerFirstName = (primaryPassenger as? PaymentScreenState.Journey.Passenger.Bus)?.paxList?.get("27").orEmpty()
                }
            }
            val passengerLastName: String = (primaryPassenger as? PaymentScreenState.Journey.Passenger.Bus)?.paxList?.get("28").orEmpty()
            // An explicit phone argument takes precedence over the passenger's stored number.
            val phoneNumber = phone ?: primaryPassenger.passengerPhoneNumber

            sb.append(
                "order_id=" + orderId
            )
            // The token and the passenger's values are URL-encoded. If UTF-8 were unsupported, the
            // catch below would return an empty post.
            sb.append("&token=")
                .append(
                    URLEncoder
                        .encode(
                            makePaymentResponse.token, "UTF-8")
                )
            sb.append("&amount=").append(makePaymentResponse.getPIAmt())
            sb.append("&currency=").append(makePaymentResponse.getPICurr())
            sb.append("&first_name=").append(URLEncoder.encode(passengerFirstName, "UTF-8"))
            sb.append("&last_name=").append(
                URLEncoder.encode(passengerLastName, "UTF-8")
            )
            sb.append("&phone=")
                .append(
                    URLEncoder.encode(phoneNumber.toString(), "UTF-8")
                )
            sb.append("&IsProcessed=false")
            sb.append("&appVersion=")
                .append(235000)
            // A null fraudCheckId, checkSum or offerCode is appended by StringBuilder as the text
            // "null".
            sb.append("&FraudCheckId=").append(fraudCheckId)
            sb.append("&IsAmbassadorBooking=").append(isAmbassadorBooking)
            sb.append("&CheckSum=").append(checkSum)
            sb.append("&os=Android")
            sb.append("&OfferCode=").append(
                offerCode
            )
            sb.append(
                getTripInfo(
                    srcName, dstName
                )
            )

            // The chosen parameters are appended as-is, so they must already begin with "&", as
            // strings from createFormPostString do.
            sb.append(chosenPaymentOptionPostParameters)
            sb.append(getFallbackPgInfo(fallbackPGInfo))

            sb.append("&IsAsyncPay=" + isAsyncPayEnabled)

            // This step reads the chosen parameters to avoid sending the identification fields
            // twice, so it must come after them.
            sb.append(
                getPayerIDProofFields(primaryPassenger, chosenPaymentOptionPostParameters)
            )

            // The email is sent only when it is non-null, and it is URL-encoded.
            primaryPassenger.passengerEmail?.let {
                sb.append(
                    "&email=" + URLEncoder.encode(it, "UTF-8")
                )
            }

            // The extra parameters are appended last and without encoding. A key already present
            // earlier is therefore sent a second time.
            additionalPostParams?.forEach { param -> sb.append("&" + param.key + "=" + param.value) }

            sb.toString()
        } catch (e: UnsupportedEncodingException) {
            // On an encoding failure, the error is logged and an empty post is returned instead of
            // a partial one.
            L.e(e)
            ""
        }
    }
}
