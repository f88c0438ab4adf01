package com.lorralin.feature.home.components

import com.lorralin.core.entities.home.Verticals

/**
 * Content type of a vertical chip; always null.
 */
class OffersVerticalHeaderContentType(
    val verticals: List<Verticals>
) : (Int) -> Any? {

    override fun invoke(position: Int): Any? {
        // An out-of-range position throws here, matching the key lookup.
        verticals[position]
        return null
    }

}
