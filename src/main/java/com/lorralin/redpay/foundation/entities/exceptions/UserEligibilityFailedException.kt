package com.lorralin.redpay.foundation.entities.exceptions

/**
 * [Exception] to display if the user is not elgibile for a certain payment option
 *
 * @param message
 */
class UserEligibilityFailedException(override val  message: String  = "User not eligible")
    : Exception(message)
