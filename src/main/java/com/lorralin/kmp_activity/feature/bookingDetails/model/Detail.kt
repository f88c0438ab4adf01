/*
 * Serializable record whose title, image type and string list each default to null when absent.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class Detail(
    val dataList: List<String>? = null,
    val imageType: String? = null,
    val title: String? = null,
)
