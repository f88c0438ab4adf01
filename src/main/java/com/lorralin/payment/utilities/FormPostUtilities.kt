/*
 * Builds the "&key=value" form-post strings and maps sent for a payment instrument, a new card and
 * a bus booking. getBusMakePaymentFormPost assembles the main booking string and calls
 * buildNotesParam and buildIdentificationParams for optional segments. It reads the instrument's
 * own post data only to check whether identification fields are already there. The map builders
 * merge Utils.getCommonPaymentExtras() last, so those entries replace any earlier key of the same
 * name. Nothing is kept between calls; TAG is the only field.
 */
package com.lorralin.payment.utilities

import com.lorralin.core.utils.L
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.entities.reqres.CreatePaymentResponse
import `in`.redbus.android.payment.bhim.BhimUtils
import `in`.redbus.android.payment.paymentv3.common.DocumentTypeIdentifier
import `in`.redbus.android.util.Utils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object FormPostUtilities {
    const val TAG = "FormPostCreator"
    /**
     * Joins each entry as "&key=value" in the map's iteration order, so the result starts with "&"
     * and is "" for an empty map. Keys and values are appended as they are, without URL encoding.
     */
    fun createFormPostString(inputData: Map<String, String>): String {
        var formPostData = ""
        for (key in inputData.keys) {
            formPostData = "$formPostData&$key=" + inputData[key]
        }
        return formPostData
    }
    /**
     * The inputs go into a HashMap, so field order in the output is not fixed. Common payment
     * extras are added after the three fields and replace them if a key is shared.
     */
    fun createFormPostString(instrumentId: String, sectionId: String, isPreferredInstrument: Boolean): String {
        val inputMap = java.util.HashMap<String, String>()
        inputMap["bank_id"] = instrumentId
        inputMap["PgTypeId"] = sectionId
        inputMap["IsPreferredPayment"] = isPreferredInstrument.toString()
        val commonPaymentExtras = Utils.getCommonPaymentExtras()
        inputMap.putAll(commonPaymentExtras)
        return createFormPostString(inputMap)
    }

    fun buildIdentificationParams(
        passenger: RedPaymentScreenState.Journey.Passenger,
        paymentInstrumentFormPostData: String
    ): String {
        // Only bus passengers carry paxList; for any other passenger type a null map goes to the
        // document lookup.
        val bus = passenger as? RedPaymentScreenState.Journey.Passenger.Bus
        val passengerDocumentInfo = DocumentTypeIdentifier.getPassengerDocumentInfo(bus?.paxList)

        // If identification is already present, skip
        return if ((paymentInstrumentFormPostData.contains("Identification") &&
                    paymentInstrumentFormPostData.contains("Payer_DniNumber"))) {
            ""
        } else if (passengerDocumentInfo.second.isNotEmpty()) {
            "&Identification=${passengerDocumentInfo.first}&Payer_DniNumber=${URLEncoder.encode(passengerDocumentInfo.second, "UTF-8")}"
        } else {
            ""
        }
    }

    /**
     * Keeps the fixed, unencoded "&Notes=redBus booking" when BHIM is disabled or anything throws;
     * an exception is logged and the default is returned.
     */
    fun buildNotesParam(srcName: String, dstName: String): String {
        var notes = "&Notes=redBus booking"
        try {
            if (BhimUtils.isBhimEnabled()) {
                var notesText = "$srcName to $dstName"
                // Caps the route text at 42 characters before encoding, so a 50-character "src to
                // dst" string keeps its first 42; encoding can still make the sent value longer.
                if (notesText.length > 42) {
                    notesText = notesText.substring(0, 42)
                }
                notes = "&Notes=" + URLEncoder.encode(notesText, "UTF-8")
            }
        } catch (e: Exception) {
            L.e(e)
        }
        return notes
    }
    fun getAddCardFormPost(cardNumber: String,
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
        // Later writes win. Tokenization consent replaces the payment_locker_save value set from
        // the save-card flag, additionalFields replace any earlier key, and common extras replace
        // all of them.
        val formPostData: MutableMap<String, String> = HashMap()
        formPostData["card_number"] = cardNumber
        formPostData["PaymentMethod"] = cardBrandName
        if (cardHolderName != null) {
            formPostData["name_on_card"] = cardHolderName
            formPostData["Payer_FullName"] = cardHolderName
        }
        if (isUserOptedToSaveCard) {
            formPostData["payment_locker_save"] = isUserOptedToSaveCard.toString()
        }
        // When expiry and CVV are required, cardExpiryDate and cardCVV must be non-null, or the !!
        // operators throw.
        if (!isCvvAndExpiryDateOptional) {
            // Expects "MM/YY": "07/27" splits into ["07", "27"], giving month "07" and year
            // "2027". A value without "/" leaves one part, and parts[1] then throws.
            val parts: Array<String> = cardExpiryDate!!.split("/".toRegex()).dropLastWhile{ it.isEmpty() }
                .toTypedArray()
            formPostData["card_exp_month"] = parts[0]
            formPostData["card_exp_year"] = ("20" + parts[1])
            formPostData["security_code"] = cardCVV!!
        }
        formPostData["PgTypeId"] = sectionId
        formPostData["bank_id"] = instrumentId
        if (userTokenizationConsent != null) {
            formPostData["TokenizationUserConsent"] = userTokenizationConsent.toString()
            formPostData["payment_locker_save"] = userTokenizationConsent.toString()
        }
        formPostData.putAll(additionalFields)
        val commonPaymentExtras = Utils.getCommonPaymentExtras()
        formPostData.putAll(commonPaymentExtras)
        return formPostData
    }

    fun getBusMakePaymentFormPost(
        orderId: String,
        createPaymentResponse: CreatePaymentResponse,
        paymentInstrumentFormPostData: String,
        primaryPassenger: RedPaymentScreenState.Journey.Passenger,
        srcName: String,
        dstName: String,
        offerCode: String?,
        phone: String? = null,
        additionalPostParams: Map<String, String>? = null
    ): String {
        // Only UnsupportedEncodingException is caught, and it yields an empty string; other
        // exceptions reach the caller.
        try {
            // Get passenger name
            val passengerName = primaryPassenger.passengerName
                .ifEmpty {
                    // fall back to the name entries of the bus passenger's details
                    val bus = primaryPassenger as? RedPaymentScreenState.Journey.Passenger.Bus
                    // Used only when passengerName is empty. paxList entry "4" is tried first and
                    // entry "27" only when "4" is missing or empty; the name is "" if both are.
                    val paxList = bus?.paxList
                    paxList?.get("4").orEmpty().ifEmpty {
                        bus?.paxList?.get("27").orEmpty()
                    }
                }

            // Get Passenger last name
            val lastNameFromMap = if (primaryPassenger is RedPaymentScreenState.Journey.Passenger.Bus) {
                // The last name comes only from a bus passenger's paxList entry "28"; in every
                // other case it is sent as an empty value.
                primaryPassenger.paxList?.get("28")
            } else {
                null
            }
            val lastName = lastNameFromMap.orEmpty()

            val formPostData = StringBuilder()
            formPostData.append("order_id=$orderId")
            formPostData.append("&token=${URLEncoder.encode(createPaymentResponse.token, "UTF-8")}")
            formPostData.append("&amount=${createPaymentResponse.payableAmount}")
            formPostData.append("&currency=${createPaymentResponse.currency}")
            formPostData.append("&first_name=${URLEncoder.encode(passengerName, "UTF-8")}")
            formPostData.append("&last_name=${URLEncoder.encode(lastName, "UTF-8")}")
            // An explicit phone argument takes precedence over the passenger's number, and a null
            // result is sent as an empty value.
            formPostData.append("&phone=${URLEncoder.encode((phone ?: primaryPassenger.passengerPhoneNumber).orEmpty(), "UTF-8")}")
            formPostData.append("&IsProcessed=false")
            formPostData.append("&appVersion=235000")
            formPostData.append("&os=Android")
            // A null offerCode is sent as an empty value.
            formPostData.append("&OfferCode=${URLEncoder.encode(offerCode.orEmpty(), "UTF-8")}")
            formPostData.append("&IsAmbassadorBooking=false")

            // Notes param
            val notesParam = buildNotesParam(srcName, dstName)
            formPostData.append(notesParam)

            // Identification params
            val identificationParams =
                buildIdentificationParams(primaryPassenger, paymentInstrumentFormPostData)
            if (identificationParams.isNotBlank()) {
                formPostData.append(identificationParams)
            }

            // Email param
            primaryPassenger.passengerEmail?.let {
                // The email is converted to a string and then encoded; the field is left out
                // entirely when the passenger has no email.
                formPostData.append("&email=${URLEncoder.encode(it.toString(), "UTF-8")}")
            }

            // Merge additionalPostParams
            if (!additionalPostParams.isNullOrEmpty()) {
                // Extra pairs are appended unencoded after the standard fields, so a key that
                // repeats a standard one appears twice in the string.
                for ((key, value) in additionalPostParams) {
                    formPostData.append("&$key=$value")
                }
            }

            // Always at the end
            formPostData.append("&redPay=true")

            return formPostData.toString()
        } catch (e: UnsupportedEncodingException) {
            L.e(e)
            return ""
        }
    }
}
