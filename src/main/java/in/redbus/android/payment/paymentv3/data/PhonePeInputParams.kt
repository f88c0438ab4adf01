/*
 * Wraps a PhonePe SDK TransactionRequest as one input value.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.phonepe.intent.sdk.api.TransactionRequest

data class PhonePeInputParams(
    val transactionRequest: TransactionRequest
)
