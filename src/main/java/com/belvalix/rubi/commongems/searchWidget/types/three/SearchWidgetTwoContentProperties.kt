/*
 * Immutable content settings carrying only the nullable background required by
 * SearchWidgetDesignProperties.
 */
package com.belvalix.rubi.commongems.searchWidget.types.three

import androidx.compose.runtime.Immutable
import com.belvalix.rubi.crystals.imageview.RContent

@Immutable
data class SearchWidgetTwoContentProperties(
    override val background: RContent?
) : SearchWidgetDesignProperties
