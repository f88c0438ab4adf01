/*
 * Carries only the gateway id for a user eligibility request.
 */
package com.lorralin.redpay.foundation.entities.reqres

data class UserEligibilityRequest (
    val gatewayId : Int
)
