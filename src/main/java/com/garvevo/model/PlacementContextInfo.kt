/*
 * A PlacementContext that carries lob, page name and section, with contextId returning the id
 * list.
 */
package com.garvevo.model

import com.garvevo.PlacementContext

data class PlacementContextInfo(
    val id: List<String>,
    val lob: String,
    val pageName: String,
    val section: String
) : PlacementContext {
    override val contextId: List<String>
        get() = id
}
