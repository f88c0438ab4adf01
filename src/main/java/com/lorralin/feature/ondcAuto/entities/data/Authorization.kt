/*
 * Holds a token and its type, both nullable and null when omitted.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class Authorization(
    val token: String? = null,
    val type: String? = null,
)
