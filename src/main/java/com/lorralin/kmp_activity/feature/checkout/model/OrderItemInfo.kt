/*
 * Serializable order item that defaults to selected, item type "ACTIVITY" and a null uuid.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderItemInfo(
    val isSelected: Boolean? = true,
    val itemType: String = "ACTIVITY",
    val uuid: String? = null
)
