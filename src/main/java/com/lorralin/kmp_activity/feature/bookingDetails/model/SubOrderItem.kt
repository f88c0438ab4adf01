/*
 * Serializable sub-order entry whose name and quantity default to null when absent.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class SubOrderItem(
    val name: String? = null,
    val quantity: Int? = null
)
