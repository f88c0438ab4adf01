/*
 * Immutable content settings that carry only the nullable background; marking them @Immutable lets
 * Compose skip recomposition when equal values are passed.
 */
package com.belvalix.rubi.commongems.searchWidget.types.three

import androidx.compose.runtime.Immutable
import com.belvalix.rubi.crystals.imageview.RContent

@Immutable
data class SearchWidgetFiveContentProperties(
    override val background: RContent?
) : SearchWidgetDesignProperties
