/*
 * Carries one ticket's cancellation and refund figures; only cancellationPercentage is a non-null
 * number.
 */
package com.lorralin.feature.velrenia.entities.states

data class CancellationPolicyForTicketData (
    val cancellationCharges : String?,
    val refundPercentage : String?,
    val refundableAmount : String?,
    val cancellationPercentage : Int
)
