/*
 * Serializable customer contact details; each field defaults to null, so missing keys still
 * decode.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.Serializable

@Serializable
public data class CustInfo(
    val name: String? = null,
    val email: String? = null,
    val mobile: String? = null,
)
