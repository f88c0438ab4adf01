/*
 * Models one price component, with its amount and refundable amount, as a serializable record
 * whose null defaults let keys missing from the payload decode without error.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomerPriceBreakUp(
    val componentName: String? = null,
    val isCancellationPolicyApplicable: Boolean? = null,
    val refundableValue: Float? = null,
    val value: Float? = null,
    val displayName: String? = null,
    val componentType: String? = null
)
