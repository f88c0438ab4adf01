/*
 * Groups a payment response body and its content type with input parameters and a
 * ProcessPaymentAction.
 */
package `in`.redbus.android.payment.paymentv3.data

import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction

/**
 * Only contentType may be null.
 */
data class ProcessPaymentResult(
    val response: String,
    val contentType: String?,
    val inputParams: Map<String, String>,
    val processPaymentAction: PaymentScreenAction.ProcessPaymentAction,
)
