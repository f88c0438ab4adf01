/*
 * Holds the optional image and texts for an error view; title and subTitle are required, while
 * every other field defaults to null.
 */
package com.belvalix.rubi.common.gems.errorScreen

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class ErrorDataProperties(
    val oopsContent : RContent? = null,
    val title : String,
    val subTitle : String,
    val description : String? = null,
    val primaryBtnText : String? = null,
    val secondaryBtnText : String? = null,
)
