/*
 * Exception for a timed-out payment session, with a non-null message defaulting to "Time out".
 */
package com.lorralin.redpay.foundationv2.entities.exceptions

class PaymentSessionTimeoutException(override val message: String = "Time out") : Exception(message)
