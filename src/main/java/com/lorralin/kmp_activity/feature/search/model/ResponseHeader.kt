/*
 * Deserializes a response header whose fields all default to null when absent; qTime is read from
 * the JSON key QTime.
 */
package com.lorralin.kmp_activity.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseHeader (
    val status : Long? = null,
    @SerialName("QTime")
    val qTime : Long? = null,
    val params : Params? = null
)
