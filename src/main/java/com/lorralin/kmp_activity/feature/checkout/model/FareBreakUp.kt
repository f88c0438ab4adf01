/*
 * Models one fare break-up entry for kotlinx.serialization, with descriptive fields and a nested
 * list of ItemFb entries.
 */
package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input missing any key still decodes; the nested list is read
 * from the serial name itemFB.
 */
@Serializable
data class FareBreakUp (
    val uuid         : String?        = null,
    val itemType     : String?        = null,
    val name     : String?        = null,
    val isSelected   : Boolean?       = null,
    val itemOption   : Double?      = null,
    @SerialName("itemFB")
    val itemFb      : List<ItemFb>?   = null
)
