/*
 * Immutable carousel entry: a required icon with an optional subtitle and title.
 */
package com.belvalix.rubi.rails.gem.pnrwidget.data

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent

@Stable
data class Carousel(
    val icon: RContent,
    val subtitle: String?,
    val title: String?,
)
