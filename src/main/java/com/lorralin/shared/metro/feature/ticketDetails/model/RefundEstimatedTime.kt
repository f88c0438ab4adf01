/*
 * Holds an estimated refund time as optional min and max bounds with a unit.
 */
package com.lorralin.shared.metro.feature.ticketDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class RefundEstimatedTime (
    val max: kotlin.Long? = null,
    val min: kotlin.Long? = null,
    val unit: String? = null
)
