/*
 * Serializable record whose three fields are all nullable and default to null when absent.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

@Serializable
data class InfoDetails(
    val title: String? = null,
    val dataList: List<String>? = null,
    val imageType: String? = null
)
