/*
 * Request holding only a numeric gateway ID, with no JSON name override.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

data class UserEligibilityRequest(
    val gatewayId: Int
)
