/*
 * Serializable pair of activity and option ids naming one entry to delete.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class DeleteOption(
    val activityId: String,
    val optionId: String
)
