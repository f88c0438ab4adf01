/*
 * Holds one record for kotlinx.serialization, with every field nullable and defaulting to null so
 * that keys missing from the input decode as null.
 */
package com.lorralin.kmp_activity.feature.search.model

import kotlinx.serialization.Serializable

/**
 * With no SerialName annotations, the property names, including the capitalised Name and ID, are
 * the serialized keys, so renaming a property changes which key it matches.
 */
@Serializable
data class Popular(
    val Name: String? = null,
    val locationType: String? = null,
    val ID: Long? = null,
    val numberOfActivities: Int? = null,
    val parentLocationName: String? = null,
    val activityName: String? = null,
    val activityId: Int? = null,
    val parentLocation: Int? = null,
    val image: String? = null,
    val imageFormat: String? = null
)
