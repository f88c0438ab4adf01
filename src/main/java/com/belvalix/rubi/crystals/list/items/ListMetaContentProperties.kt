/*
 * Describes meta content: a required RContent list, a type, and imagesToShow.
 */
package com.belvalix.rubi.crystals.list.items

import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Only metaList has no default, so every instance must supply it.
 */
data class ListMetaContentProperties(
    val type: ListMetaContentType = ListMetaContentType.META_TYPE_1,
    val metaList: List<RContent>,
    val imagesToShow: Int = 5
)
