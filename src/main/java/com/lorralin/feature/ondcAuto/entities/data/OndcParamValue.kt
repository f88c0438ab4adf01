/*
 * A parameter with an optional Long value and optional text, both defaulting to null.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcParamValue(
    val value: Long? = null,
    val text: String? = null
)
