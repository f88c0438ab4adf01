package com.lorralin.redpay.foundation.entities.exceptions

/**
 * [Exception] to display when the user cancels
 *
 * @param message
 */
class UserCancelledException(override val  message: String? = null) : Exception(message)
