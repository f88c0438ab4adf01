/*
 * Serializable customer contact details; both fields default to null when absent.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.model

import kotlinx.serialization.Serializable

@Serializable
data class CustInfo(
    val email: String? = null,
    val mobile: String? = null
)
