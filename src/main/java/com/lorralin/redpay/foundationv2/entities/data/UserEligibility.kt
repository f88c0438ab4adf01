/*
 * Four eligibility outcomes, keeping FAILED apart from NOT_ELIGIBLE and UNKNOWN.
 */
package com.lorralin.redpay.foundationv2.entities.data

enum class UserEligibility {
    UNKNOWN,
    ELIGIBLE,
    NOT_ELIGIBLE,
    FAILED
}
