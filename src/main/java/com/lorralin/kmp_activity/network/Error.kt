/*
 * Serializable error payload; error becomes null when the field is absent.
 */
package com.lorralin.kmp_activity.network

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val error: String? = null,
)
