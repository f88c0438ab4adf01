package com.lorralin.feature.home.components

import com.lorralin.core.entities.home.Verticals

/**
 * Key of a vertical chip, built from its index and item.
 */
class OffersVerticalHeaderItemKey(
    val itemContent: (Int, Verticals) -> Any,
    val verticals: List<Verticals>
) : (Int) -> Any {

    override fun invoke(position: Int): Any {
        // Position must lie within verticals; the key is whatever itemContent returns.
        val item = verticals[position]
        return itemContent.invoke(position, item)
    }

}
