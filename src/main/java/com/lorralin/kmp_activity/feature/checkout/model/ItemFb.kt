/*
 * Serializable checkout item whose fields are all nullable and default to null.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.Serializable

/**
 * Defaults make every key optional when decoding.
 */
@Serializable
data class ItemFb(
    val componentType:String?=null,
    val type:String?=null,
    val displayName: String?=null,
    val currency: String ?= null,
    val amount: Double ?= null)
