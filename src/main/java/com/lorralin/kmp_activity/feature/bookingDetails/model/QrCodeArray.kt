/*
 * Groups QrCodeSubItem entries into three optional lists, each null when its key is absent from
 * the input.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QrCodeArray(
    @SerialName("ADULT")
    val adult: List<QrCodeSubItem>? = null,
    @SerialName("CHILD")
    val child: List<QrCodeSubItem>? = null,
    val pax: List<QrCodeSubItem>? = null
)
