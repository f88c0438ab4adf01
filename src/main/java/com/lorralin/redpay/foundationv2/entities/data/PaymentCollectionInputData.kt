/*
 * Builds a URL-encoded form-post body for a payment order once, at construction, from its id,
 * country, language, device session, user agent and extra form data.
 */
package com.lorralin.redpay.foundationv2.entities.data

import java.net.URLEncoder

data class PaymentCollectionInputData(
    val orderId: String,
    val countryName: String,
    val languageCode: String,
    val deviceSessionId: String,
    val userAgent: String = "",
    val formPostData: String = "",
    internal val paymentFormPostUrl: String? = null
) {
    val completeFormPostDataString: String

    /**
     * check throws IllegalStateException for a blank orderId, so no instance exists without one.
     */
    init {
        // orderId is required and must be included
        check(orderId.isNotBlank())
        completeFormPostDataString = buildString {
            append("orderId=${URLEncoder.encode(orderId, "UTF-8")}")
            // Blank fields are skipped. For example, orderId "A 1" with a blank country and
            // language "en" gives "orderId=A+1&Language=en".
            if (!countryName.isNullOrBlank())
                append("&PaymentCountry=${URLEncoder.encode(countryName, "UTF-8")}")
            if (!languageCode.isNullOrBlank())
                append("&Language=${URLEncoder.encode(languageCode, "UTF-8")}")
            if (!deviceSessionId.isNullOrBlank())
                append("&DeviceSessionId=${URLEncoder.encode(deviceSessionId, "UTF-8")}")
            if (!userAgent.isNullOrBlank()) {
                append("&UserAgent=${URLEncoder.encode(userAgent, "UTF-8")}")
            }
            // formPostData is appended without encoding, so it must already be encoded key=value
            // pairs.
            if (!formPostData.isNullOrBlank())
                append("&$formPostData")
        }
    }
}
