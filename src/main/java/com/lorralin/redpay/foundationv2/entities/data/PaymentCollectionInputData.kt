package com.lorralin.redpay.foundationv2.entities.data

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
     * Throws IllegalStateException on a blank orderId, so no instance exists without one.
     */
    init {
        // orderId is required and must be included
        check(orderId.isNotBlank())
        // Built once at construction, skipping blank fields: orderId "42" with only country "ID"
        // gives "orderId=42&PaymentCountry=ID".
        completeFormPostDataString = buildString {
            append("orderId=$orderId")
            if (!countryName.isNullOrBlank())
                append("&PaymentCountry=$countryName")
            if (!languageCode.isNullOrBlank())
                append("&Language=$languageCode")
            if (!deviceSessionId.isNullOrBlank())
                append("&DeviceSessionId=$deviceSessionId")
            if (!userAgent.isNullOrBlank()) {
                append("&UserAgent=$userAgent")
            }
            if (!formPostData.isNullOrBlank())
                append("&$formPostData")
        }
    }
}
