/*
 * Immutable content settings with only the nullable background; data-class equality lets Compose
 * treat equal instances as unchanged.
 */
package com.belvalix.rubi.commongems.searchWidget.types.three

import androidx.compose.runtime.Immutable
import com.belvalix.rubi.crystals.imageview.RContent

@Immutable
data class SearchWidgetOneContentProperties(
    override val background: RContent?
) : SearchWidgetDesignProperties
