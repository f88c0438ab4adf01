package com.lorralin.feature.home.components

import com.lorralin.core.entities.common.TopShuttleCardData

internal class TopShuttleRoutesKeyLambda(private val d: List<TopShuttleCardData>) :
    (Int) -> Any? {
    // Touches the item at the index; every item has the same (null) content type.
    override fun invoke(index: Int): Any? {
        // An index outside the list throws here instead of returning null.
        d[index]
        return null
    }
}
