/*
 * Declares the payment-process response shapes as Gson-mapped data classes under one sealed
 * interface, so a `when` over the five subtypes can be exhaustive. Each property's JSON key comes
 * from its @SerializedName, not its Kotlin name.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Response structures returned by the payment process API.
 */
sealed interface ProcessPaymentResponse {
    /**
     * Only intentUrl and errorMessage may be null here. Key casing is mixed: snake_case
     * checkout_mode beside PascalCase IntentURL and HasError.
     */
    data class CredResponse(
        @SerializedName("checkout_mode") val checkoutMode: String,
        @SerializedName("IntentURL") val intentUrl: String?,
        @SerializedName("HasError") val hasError: Boolean,
        @SerializedName("ErrorMessage") val errorMessage: String?,
        @SerializedName("ErrorCode") val errorCode: String
    ) : ProcessPaymentResponse

    /**
     * All eight properties are non-null strings. The Furl and Surl keys map to fUrl and sUrl.
     */
    data class SmartUpiResponse(
        @SerializedName("Furl") val fUrl: String,
        @SerializedName("IntentURL") val intentUrl: String,
        @SerializedName("PackageName") val packageName: String,
        @SerializedName("PaymentStatusUrl") val paymentStatusUrl: String,
        @SerializedName("PaymentUrl") val paymentUrl: String,
        @SerializedName("PendingViewUrl") val pendingViewUrl: String,
        @SerializedName("SdkUrl") val sdkUrl: String,
        @SerializedName("Surl") val sUrl: String,
    ) : ProcessPaymentResponse

    /**
     * The expiry stays a raw String and is never parsed here. The order key is Order_Id, unlike
     * the camelCase orderId in AmazonPayResponse.
     */
    data class NoOtpResponse(
        @SerializedName("client_auth_token") val clientAuthToken: String,
        @SerializedName("client_auth_token_expiry") val clientAuthTokenExpiry: String,
        @SerializedName("Order_Id") val orderId: String
    ) : ProcessPaymentResponse

    /**
     * Keys are camelCase and match the property names exactly.
     */
    data class AmazonPayResponse(
        @SerializedName("errorCode") val errorCode: String,
        @SerializedName("errorMessage") val errorMessage: String,
        @SerializedName("isConcluded") val isConcluded: Boolean,
        @SerializedName("orderId") val orderId: String,
        @SerializedName("paymentStatus") val paymentStatus: String,
        @SerializedName("redirectionUrl") val redirectionUrl: String,
        @SerializedName("transactionId") val transactionId: String,
    ) : ProcessPaymentResponse

    /**
     * Every URL field is nullable. The status key is the capitalised PaymentStatus, so
     * AmazonPayResponse's lowercase paymentStatus key would not fill it.
     */
    data class TngWalletTransactionStatusResponse(
        @SerializedName("PaymentUrl") val paymentUrl: String?,
        @SerializedName("Surl") val sUrl: String?,
        @SerializedName("Furl") val fUrl: String?,
        @SerializedName("SdkUrl") val sdkUrl: String?,
        @SerializedName("isConcluded") val isConcluded: Boolean,
        @SerializedName("redirectionUrl") val redirectionUrl: String?,
        @SerializedName("PaymentStatus") val paymentStatus: String
    ) : ProcessPaymentResponse
}
