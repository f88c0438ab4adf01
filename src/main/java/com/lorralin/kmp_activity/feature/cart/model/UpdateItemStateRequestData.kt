/*
 * Serializable request body carrying a required list of selectOptions.
 */
package com.lorralin.kmp_activity.feature.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateItemStateRequestData(
    val selectOptions: List<SelectOption>
)
