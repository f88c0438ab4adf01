/*
 * Wraps one outcome, chosen from five conclusions that range from success to cancellation.
 */
package com.lorralin.redpay.foundation.entities.data

data class PhonePeTransactionStatusConclusion(
    val conclusion: Conclusion
){
    enum class Conclusion{
        SUCCESS, OPEN_WEB, OPEN_SOCKET, FAILED, CANCELLED
    }
}
