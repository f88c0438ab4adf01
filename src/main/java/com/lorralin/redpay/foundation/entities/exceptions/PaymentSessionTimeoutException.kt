package com.lorralin.redpay.foundation.entities.exceptions

/**
 * [Exception] to display when a timeout error occurs
 *
 * @param message
 */
class PaymentSessionTimeoutException(override val  message: String  = "Time out") :
    Exception(message)
