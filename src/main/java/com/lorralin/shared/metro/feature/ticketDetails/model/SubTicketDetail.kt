/*
 * Serializable sub-ticket record whose three fields are optional and default to null; the QR image
 * is read from the JSON key QRCodeImage.
 */
package com.lorralin.shared.metro.feature.ticketDetails.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubTicketDetail(
    @SerialName("QRCodeImage")
    val qrcodeImage: String? = null,
    val qrStatus: String? = null,
    val ticketNumber: String? = null
)
