/*
 * Builds URL-encoded key=value bodies for payment form posts: one for selecting an instrument, one
 * for adding a card, and one for each of the activities, bus and metro make-payment requests.
 * Instrument and card data are gathered into maps, then merged with the shared extras from
 * PaymentScreenUtilities.getCommonPaymentExtras. The make-payment builders write strings directly
 * with a StringBuilder, starting with order_id and ending with redPay=true. Optional values go
 * through encodeValue, so a null becomes an empty value. A failed encoding in a make-payment
 * builder is logged and yields an empty string.
 */
package com.lorralin.feature.payment.utilities

import com.lorralin.core.utils.L
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.data.custInfo.DocumentTypeIdentifierUtilities
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState.Journey
import com.lorralin.feature.payment.helpers.CoreInstanceProvider
import com.lorralin.redpay.foundationv2.entities.reqres.CreatePaymentResponse
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object FormPostUtilities {

    const val TAG = "FormPostCreator"

    /**
     * Builds the instrument map and serializes it, so the result carries bank_id, PgTypeId,
     * IsPreferredPayment and every common extra.
     */
    fun createFormPostString(
        instrumentId: String,
        sectionId: String,
        isPreferredInstrument: Boolean
    ): String {
        return createFormPostString(createFormPostMap(instrumentId, sectionId, isPreferredInstrument))
    }

    private fun createFormPostMap(
        instrumentId: String,
        sectionId: String,
        isPreferredInstrument: Boolean = false
    ): Map<String, String> {
        return hashMapOf(
            "bank_id" to instrumentId,
            "PgTypeId" to sectionId,
        ).apply {
            // The common params are put last, so a common key with the same name replaces bank_id,
            // PgTypeId or IsPreferredPayment.
            put("IsPreferredPayment", isPreferredInstrument.toString())
            putAll(getCommonFormPostParams())
        }
    }

    /**
     * This method is used to create a form post string from a map of key-value pairs.
     * Returns the key=value pairs separated by '&' concatenated into a string.
     */
    fun createFormPostString(inputData: Map<String, String>): String {
        // Each pair is prefixed with '&', so the result starts with one; for example {a=1} gives
        // "&a=1" and an empty map gives "". Pair order follows the map's key iteration, which a
        // HashMap does not fix.
        return inputData.keys
            .fold("") { outputString, key ->
                "$outputString&$key=${encodeValue(inputData[key])}"
            }
    }

    /**
     * This method is used to get the common form post params.
     * Returns the common form post params as a map.
     */
    private fun getCommonFormPostParams(): Map<String, String> {
        return PaymentScreenUtilities.getCommonPaymentExtras()
    }

    /**
     * A null value becomes an empty value before encoding, as with a null offer code.
     */
    private fun encodeValue(value: Any?): String {
        // Encodes as UTF-8 form data, so a space becomes '+' and '&' or '=' inside a value is
        // escaped.
        return URLEncoder.encode(value?.toString().orEmpty(), "UTF-8")
    }

    private fun getPayerIDProofFields(passengerInfo: Journey.Passenger, paymentInstrumentFormPostData: String): String {
        // A passenger that is not a Bus passenger passes a null pax list to the document lookup.
        val passengerDocumentType = DocumentTypeIdentifierUtilities.getPassengerDocumentInfo((passengerInfo as? Journey.Passenger.Bus)?.paxList)

        // Nothing is added when the instrument data already holds both identification keys, or
        // when no document number was found; both fields are otherwise sent as one pair.
        return if (paymentInstrumentFormPostData.contains("Identification")
                    && paymentInstrumentFormPostData.contains("Payer_DniNumber")) {
            ""
        } else if (passengerDocumentType.second.isNotEmpty()) {
            "&Identification=${encodeValue(passengerDocumentType.first)}&Payer_DniNumber=${encodeValue(passengerDocumentType.second)}"
        } else ""
    }

    /**
     * This method is used to get the trip info.
     * Returns the trip info as a string to be used in form post.
     */
    private fun getTripInfo(srcName: String, dstName: String): String {
        return try {
            // The shortened route note is used only when the communicator exists and reports the
            // flag as true; a null communicator, a false flag or any exception gives the fixed
            // note.
            if (CoreInstanceProvider.getCommunicatorInstance()?.isBhimEnabled() == true) {
                val prefix = "&Notes="
                var str = "${srcName} to $dstName"
                // The prefix is seven characters, so maxChars is 42 and the prefix plus the raw
                // route stays within 49 characters before encoding; "Bangalore to Chennai" (20
                // characters) is kept whole.
                val maxChars = 49 - prefix.length
                if(str.length > maxChars){
                    // Cutting happens before encoding, so the encoded note can still be longer
                    // than 49 characters.
                    str  = str.substring(0, maxChars)
                }
                // This return leaves the function from inside the try, so the fixed note below is
                // not reached.
                return prefix + encodeValue(str)
            }
            "&Notes=redBus booking"
        } catch (e: Exception) {
            L.e(e)
            "&Notes=redBus booking"
        }
    }

    fun geActivitiesMakePaymentFormPost(
        orderId: String,
        createPaymentResponse: CreatePaymentResponse,
        customerPhone: String?,
        customerEmail: String?,
        offerCode: String?,
        additionalPostParams: Map<String, String>? = null,
    ): String {
        return try {
            val formPostBuilder = StringBuilder()
            formPostBuilder.append("order_id=$orderId")
            // The token is encoded directly, unlike amount and currency, which are written as they
            // are.
            formPostBuilder.append("&token=${URLEncoder.encode(createPaymentResponse.token, "UTF-8")}")
            formPostBuilder.append("&amount=${createPaymentResponse.payableAmount}")
            formPostBuilder.append("&currency=${createPaymentResponse.currency}")
            formPostBuilder.append("&phone=${encodeValue(customerPhone)}")
            formPostBuilder.append("&IsProcessed=false")
            formPostBuilder.append("&os=Android")
            formPostBuilder.append("&OfferCode=${encodeValue(offerCode)}")
            formPostBuilder.append("&IsAmbassadorBooking=false")
            formPostBuilder.append("&email=${encodeValue(customerEmail)}")
            if (additionalPostParams != null) {
                // Extra keys and values are appended as given, without encodeValue, after the
                // fixed fields and before redPay.
                for ((key, value) in additionalPostParams) {
                    formPostBuilder.append("&$key=$value")
                }
            }
            formPostBuilder.append("&redPay=true")
            formPostBuilder.toString()
        } catch (e: UnsupportedEncodingException) {
            L.e(e)
            ""
        }
    }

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
        additionalFields: Map<String, String>
    ): Map<String, String> {
        // Later writes replace earlier ones, so the order of the puts below decides which value a
        // shared key keeps.
        val map = HashMap<String, String>()
        map["card_number"] = cardNumber
        map["PaymentMethod"] = cardBrandName
        cardHolderName?.let {
            map["name_on_card"] = it
            map["Payer_FullName"] = it
        }

        if (isUserOptedToSaveCard) {
            map["payment_locker_save"] = isUserOptedToSaveCard.toString()
        }

        // When CVV and expiry are required, both must be non-null, because the !! throws
        // otherwise; the expiry must contain '/' with text on both sides, or the index lookups
        // throw.
        if (!isCvvAndExpiryDateOptional) {
            val expirationDate = cardExpiryDate!!.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
            map["card_exp_month"] = expirationDate[0]
            // The two-digit year gets a "20" prefix; for example "08/27" splits into "08" and "27"
            // and gives month "08" and year "2027".
            map["card_exp_year"] = "20${expirationDate[1]}"
            map["security_code"] = cardCVV!!
        }

        map["PgTypeId"] = sectionId
        map["bank_id"] = instrumentId
        // A non-null consent also overwrites payment_locker_save, so the consent decides that key
        // even when the user opted to save.
        if (userTokenizationConsent != null) {
            map["TokenizationUserConsent"] = userTokenizationConsent.toString()
            map["payment_locker_save"] = userTokenizationConsent.toString()
        }

        // Additional fields and then common params are merged last, so they replace any earlier
        // value with the same key.
        map.putAll(additionalFields)
        map.putAll(getCommonFormPostParams())
        return map
    }

    fun getBusMakePaymentFormPost(
        orderId: String,
        createPaymentResponse: CreatePaymentResponse,
        paymentInstrumentFormPostData: String,
        primaryPassenger: Journey.Passenger,
        srcName: String,
        dstName: String,
        offerCode: String?,
        phone: String? = null,
        additionalPostParams: Map<String, String>? = null
    ): String {
        return try {
            // When the passenger name is empty, fall back to the pax list
            // fields "4" and then "27"; the last name comes from field "28"
            val primaryBusTravellerName =  primaryPassenger.passengerName.takeIf { it.isNotEmpty() }
                ?:(primaryPassenger as? Journey.Passenger.Bus)?.paxList?.get("4").orEmpty().takeIf { it.isNotEmpty() }
                ?: (primaryPassenger as? Journey.Passenger.Bus)?.paxList?.get("27").orEmpty()
            // The last name comes only from the pax list, so a non-Bus passenger sends an empty
            // last_name.
            val primaryBusTravellerLastName = (primaryPassenger as? Journey.Passenger.Bus)?.paxList?.get("28").orEmpty()

            val formPostBuilder = StringBuilder()
            formPostBuilder.append("order_id=$orderId")
            formPostBuilder.append("&token=${URLEncoder.encode(createPaymentResponse.token, "UTF-8")}")
            formPostBuilder.append("&amount=${createPaymentResponse.payableAmount}")
            formPostBuilder.append("&currency=${createPaymentResponse.currency}")
            formPostBuilder.append("&first_name=${encodeValue(primaryBusTravellerName)}")
            formPostBuilder.append("&last_name=${encodeValue(primaryBusTravellerLastName)}")
            // An explicit phone takes priority over the passenger's own number; if both are null
            // the value is empty.
            formPostBuilder.append("&phone=${encodeValue(phone ?: primaryPassenger.passengerPhoneNumber)}")
            formPostBuilder.append("&IsProcessed=false")
            // A null communicator makes the template write the literal text "null" as the version.
            formPostBuilder.append("&appVersion=${AppCommunicatorHelper.coreCommunicatorInstance?.getAppVersion()}")
            formPostBuilder.append("&os=Android")
            formPostBuilder.append("&OfferCode=${encodeValue(offerCode)}")
            formPostBuilder.append("&IsAmbassadorBooking=false")
            // Trip notes always add one Notes field, either the route or the fixed text.
            formPostBuilder.append(getTripInfo(srcName, dstName))
            val pidProofData = getPayerIDProofFields(primaryPassenger, paymentInstrumentFormPostData)
            if (pidProofData.isNotBlank()) {
                formPostBuilder.append(pidProofData)
            }
            // The email field is sent only when the passenger has an email, unlike the activities
            // builder, which always sends it.
            primaryPassenger.passengerEmail?.let {
                formPostBuilder.append("&email=${encodeValue(it)}")
            }
            if (additionalPostParams != null) {
                for ((key, value) in additionalPostParams) {
                    formPostBuilder.append("&$key=$value")
                }
            }
            // The retry flag is read from the cached feature config on every call and is added
            // only when it is true.
            if (MemCache.getFeatureConfig().isGpayRetryEnabled) {
                formPostBuilder.append("&isGooglePayRetry=true")
            }
            formPostBuilder.append("&redPay=true")
            formPostBuilder.toString()
        } catch (e: UnsupportedEncodingException) {
            L.e(e)
            ""
        }
    }

    fun getMetroMakePaymentFormPost(
        orderId: String,
        createPaymentResponse: CreatePaymentResponse,
        additionalPostParams: Map<String, String>? = null,
    ): String {
        return try {
            val formPostBuilder = StringBuilder()
            formPostBuilder.append("order_id=$orderId")
            formPostBuilder.append("&token=${URLEncoder.encode(createPaymentResponse.token, "UTF-8")}")
            formPostBuilder.append("&amount=${createPaymentResponse.payableAmount}")
            formPostBuilder.append("&currency=${createPaymentResponse.currency}")
            // Phone, OfferCode and email are sent as empty values, so the field set matches the
            // other builders without any customer data.
            formPostBuilder.append("&phone=")
            formPostBuilder.append("&IsProcessed=false")
            formPostBuilder.append("&os=Android")
            formPostBuilder.append("&OfferCode=")
            formPostBuilder.append("&IsAmbassadorBooking=false")
            formPostBuilder.append("&email=" + "")
            if (additionalPostParams != null) {
                for ((key, value) in additionalPostParams) {
                    formPostBuilder.append("&$key=$value")
                }
            }
            formPostBuilder.append("&redPay=true")
            formPostBuilder.toString()
        } catch (e: UnsupportedEncodingException) {
            L.e(e)
            ""
        }
    }
}
