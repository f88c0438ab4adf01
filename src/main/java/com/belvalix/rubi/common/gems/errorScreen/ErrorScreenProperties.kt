/*
 * Inputs for an error screen: header and ctaText are required, while errorContent and subHeader
 * default to null.
 */
package com.belvalix.rubi.common.gems.errorScreen

import com.belvalix.rubi.crystals.imageview.RContent

data class ErrorScreenProperties(
    val errorContent : RContent? = null,
    val header: String,
    val subHeader: String? = null,
    val ctaText: String,
)
