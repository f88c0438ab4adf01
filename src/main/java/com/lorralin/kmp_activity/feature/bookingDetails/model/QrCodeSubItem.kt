/*
 * Serializable pair of a code and its QR code string; decoding requires both fields.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class QrCodeSubItem(
    val code: String,
    val qrCode: String
)
