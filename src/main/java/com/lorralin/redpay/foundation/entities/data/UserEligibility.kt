/*
 * Eligibility outcome that separates a failed check (FAILED) from a negative answer
 * (NOT_ELIGIBLE).
 */
package com.lorralin.redpay.foundation.entities.data

enum class UserEligibility {
    UNKNOWN, ELIGIBLE, NOT_ELIGIBLE, FAILED
}
