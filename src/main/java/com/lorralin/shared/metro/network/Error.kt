/*
 * Serializable holder for an optional error string that defaults to null when absent.
 */
package com.lorralin.shared.metro.network

import kotlinx.serialization.Serializable

@Serializable
data class Error(val error: String? = null)
