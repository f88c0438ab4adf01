/*
 * Holds one carousel entry's content as an immutable Data value; only message and screenId are
 * required.
 */
package com.belvalix.rubi.common.gems.livetrackingui.carouselComponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Other fields default to null, or false for isClickable, so callers set only what an entry shows.
 */
data class CarouselData(
    val message:String,
    val subText: String? = null,
    val snippetText: String? = null,
    val snippetColor: Color? = null,
    val snippetIcon: RContent?=null,
    val isClickable: Boolean = false,
    val composable: @Composable (() -> Unit)? = null,
    val screenId: Int,
    val redirectionUrl:String? = null,
    val illustrationImage:String? = null,
) : Data
