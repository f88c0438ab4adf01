/*
 * Holds two optional Long values, family and group, for serialization.
 */
package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either field is absent.
 */
@Serializable
data class Sections(
    val family: Long? = null,
    val group: Long? = null
)
