/*
 * Exception for a failed eligibility check, with a non-null message defaulting to "User not
 * eligible".
 */
package com.lorralin.redpay.foundationv2.entities.exceptions

class UserEligibilityFailedException(override val message : String = "User not eligible") : Exception(message)
