/*
 * Holds the refund time taken as an optional value with its unit.
 */
package com.lorralin.shared.metro.feature.ticketDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class RefundTimeTaken (
    val unit: String? = null,
    val value: kotlin.Long? = null
)
