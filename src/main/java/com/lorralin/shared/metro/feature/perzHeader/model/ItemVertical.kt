/*
 * Serializable item whose code, id and name each default to null when absent.
 */
package com.lorralin.shared.metro.feature.perzHeader.model

import kotlinx.serialization.Serializable

@Serializable
data class ItemVertical(
    val code: String? = null,
    val id: String? = null,
    val name: String? = null
)
