/*
 * Mutable implementation of SearchListItemProperties whose id, title, description and action text
 * all start as null and can be set later.
 */
package com.belvalix.rubi.crystals.searchlist.rListWithHeader

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class SearchListItemPropertiesImpl : SearchListItemProperties {
    override var id: Long? = null
    override var title: String? = null
    override var description: String? = null
    override var actionText: String? = null
}
