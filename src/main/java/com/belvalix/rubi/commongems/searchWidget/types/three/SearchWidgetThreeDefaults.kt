/*
 * Supplies default content settings for callers that provide none.
 */
package com.belvalix.rubi.commongems.searchWidget.types.three

object SearchWidgetThreeDefaults {

    /**
     * Builds a new SearchWidgetOneContentProperties with no background on each call.
     */
    fun contentDefaults(): SearchWidgetOneContentProperties =
        SearchWidgetOneContentProperties(
            background = null
        )
}
