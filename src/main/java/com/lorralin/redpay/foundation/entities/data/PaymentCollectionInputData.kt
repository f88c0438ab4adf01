/*
 * Holds the inputs for a payment collection request and, once at construction, builds them into a
 * URL-encoded form post body that starts with orderId, followed by each other non-blank field.
 */
package com.lorralin.redpay.foundation.entities.data

import java.net.URLEncoder

data class PaymentCollectionInputData(
    val orderId: String,
    val countryName: String,
    val languageCode: String,
    val deviceSessionId: String,
    val userAgent: String = "",
    val formPostData: String = "",
    internal val paymentFormPostUrl: String? = null
){
    val completeFormPostDataString : String
    init {
        // A blank orderId makes check throw IllegalStateException, so no instance exists without
        // one.
        check(orderId.isNotBlank())
        // Only non-blank values are added to the posted query string
        val completePostedDataString = StringBuilder().apply {
            // orderId always comes first, so every later pair starts with "&"; for example "A 1"
            // and "NZ" give "orderId=A+1&PaymentCountry=NZ".
            append("orderId=${URLEncoder.encode(orderId, "UTF-8")}")
            if(countryName.isNotBlank()){
                append("&PaymentCountry=${URLEncoder.encode(countryName, "UTF-8")}")
            }
            if(languageCode.isNotBlank()){
                append("&Language=${URLEncoder.encode(languageCode, "UTF-8")}")
            }
            if(deviceSessionId.isNotBlank()){
                append("&DeviceSessionId=${URLEncoder.encode(deviceSessionId, "UTF-8")}")
            }
            if(userAgent.isNotBlank()){
                append("&UserAgent=${URLEncoder.encode(userAgent, "UTF-8")}")
            }
            if(formPostData.isNotBlank()){
                // formPostData is appended as given, without encoding, so it must already be
                // encoded key=value pairs.
                append("&$formPostData")
            }
        }
        completeFormPostDataString = completePostedDataString.toString()
    }
}
