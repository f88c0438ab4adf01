/*
 * Models the JSON bodies returned after a payment is processed, with one data class for each
 * payment method, and Gson maps each field from the key named in its @SerializedName. The sealed
 * interface lets a caller hold any of these results under one type and branch over them with an
 * exhaustive when. The annotation strings, not the Kotlin property names, decide which JSON key is
 * read.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

sealed interface ProcessPaymentResponse {
    /**
     * Every field is non-null in Kotlin, but Gson fills fields by reflection, so a key absent from
     * the JSON leaves the property null and the error shows only where it is read.
     */
    data class SmartUpiResponse(
        @SerializedName("Furl")
        val fUrl: String,
        @SerializedName("IntentURL")
        val intentUrl: String,
        @SerializedName("PackageName")
        val packageName: String,
        @SerializedName("PaymentStatusUrl")
        val paymentStatusUrl: String,
        @SerializedName("PaymentUrl")
        val paymentUrl: String,
        @SerializedName("PendingViewUrl")
        val pendingViewUrl: String,
        @SerializedName("SdkUrl")
        val sdkUrl: String,
        @SerializedName("Surl")
        val sUrl: String
    ) : ProcessPaymentResponse

    data class SimplResponse(
        @SerializedName("RedirectUrl")
        val redirectUrl: String,
        @SerializedName("Token")
        val token: String,
        @SerializedName("Surl")
        val sUrl: String,
        @SerializedName("OrderId")
        val orderId: String,
        @SerializedName("IsTurboLinked")
        val isTurboLinked: Boolean
    ) : ProcessPaymentResponse

    /**
     * intentUrl and errorMessage are nullable so an error body can arrive without an intent. The
     * keys mix snake_case checkout_mode with PascalCase names, and each must match the JSON case
     * exactly.
     */
    data class CredResponse(
        @SerializedName("checkout_mode")
        val checkoutMode: String,
        @SerializedName("IntentURL")
        val intentUrl: String?,
        @SerializedName("HasError")
        val hasError: Boolean,
        @SerializedName("ErrorMessage")
        val errorMessage: String?,
        @SerializedName("ErrorCode")
        val errorCode: String
    ) : ProcessPaymentResponse

    /**
     * Only isConcluded and paymentStatus are non-null here. This class reads PascalCase
     * PaymentStatus, while AmazonPayResponse reads lowercase paymentStatus.
     */
    data class TngWalletTransactionStatusResponse(
        @SerializedName("PaymentUrl")
        val paymentUrl: String?,
        @SerializedName("Surl")
        val sUrl: String?,
        @SerializedName("Furl")
        val fUrl: String?,
        @SerializedName("SdkUrl")
        val sdkUrl: String?,
        @SerializedName("isConcluded")
        val isConcluded: Boolean,
        @SerializedName("redirectionUrl")
        val redirectionUrl: String?,
        @SerializedName("PaymentStatus")
        val paymentStatus: String,
        ): ProcessPaymentResponse
    data class AmazonPayResponse(
        @SerializedName("errorCode")
        val errorCode: String,
        @SerializedName("errorMessage")
        val errorMessage: String,
        @SerializedName("isConcluded")
        val isConcluded: Boolean,
        @SerializedName("orderId")
        val orderId: String,
        @SerializedName("paymentStatus")
        val paymentStatus: String,
        @SerializedName("redirectionUrl")
        val redirectionUrl: String,
        @SerializedName("transactionId")
        val transactionId: String
    ): ProcessPaymentResponse

    /**
     * Keys are snake_case but Order_Id is capitalized, so a body sending order_id would leave
     * orderId unset.
     */
    data class NoOtpResponse(
        @SerializedName("client_auth_token")
        val clientAuthToken: String,
        @SerializedName("client_auth_token_expiry")
        val clientAuthTokenExpiry: String,
        @SerializedName("Order_Id")
        val orderId: String,
    ): ProcessPaymentResponse
}
