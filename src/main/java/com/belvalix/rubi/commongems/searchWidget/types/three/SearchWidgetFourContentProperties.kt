/*
 * Immutable content settings holding a round-trip flag alongside the shared nullable background.
 */
package com.belvalix.rubi.commongems.searchWidget.types.three

import androidx.compose.runtime.Immutable
import com.belvalix.rubi.crystals.imageview.RContent

@Immutable
data class SearchWidgetFourContentProperties(
    val isRoundTrip: Boolean = false,
    override val background: RContent?
) : SearchWidgetDesignProperties
