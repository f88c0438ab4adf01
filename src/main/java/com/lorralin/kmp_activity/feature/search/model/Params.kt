/*
 * A serializable value type that carries optional request parameters, each held as a nullable
 * string.
 */
package com.lorralin.kmp_activity.feature.search.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input that lacks any of these keys.
 */
@Serializable
data class Params(
    val q: String? = null,
    val defType: String? = null,
    val indent: String? = null,
    val qf: String? = null,
    val fl: String? = null,
    val json: String? = null,
    val sort: String? = null,
    val rows: String? = null,
    val wt: String? = null
)
