/*
 * Exception subclass whose optional message, null by default, is passed straight to Exception.
 */
package com.lorralin.redpay.foundation.entities.exceptions

class FraudTransactionException(override val message: String? = null) : Exception(message)
