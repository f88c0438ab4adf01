/*
 * Wraps one transaction status outcome, taken from five fixed Conclusion values.
 */
package com.lorralin.redpay.foundationv2.entities.data

 data class PhonePeTransactionStatusConclusion(
     val conclusion: Conclusion
 ){
    enum class Conclusion {
        SUCCESS,OPEN_WEB,OPEN_SOCKET, FAILED ,CANCELLED
    }
}
