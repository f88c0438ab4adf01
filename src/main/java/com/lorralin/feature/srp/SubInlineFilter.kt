/*
 * Singleton mutable holder for a title, category and filter list, all starting null.
 */
package com.lorralin.feature.srp

import com.belvalix.rubi.common.gems.filters.FilterData

object SubInlineFilter {
    var title:String? = null
    var category:SubInlineFilterCategory? = null
    var subFilters:List<FilterData>?= null
}
