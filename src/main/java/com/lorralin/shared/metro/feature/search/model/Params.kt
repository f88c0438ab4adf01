/*
 * Holds a set of optional string parameters, each defaulting to null, that kotlinx.serialization
 * can encode and decode.
 */
package com.lorralin.shared.metro.feature.search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key "q.op" is read into and written from the property qOp.
 */
@Serializable
data class Params(
    val q: String? = null,
    val defType: String? = null,
    val indent: String? = null,
    val qf: String? = null,
    val fl: String? = null,
    @SerialName(value = "q.op")
    val qOp: String? = null,
    val fq: String? = null,
    val rows: String? = null,
)
