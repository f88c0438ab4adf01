/*
 * A PlacementContext whose contextId is exactly the given ID list.
 */
package com.garvevo.model

import com.garvevo.PlacementContext

class PlacementContextId(private val placementIdList: List<String>) : PlacementContext {
    override val contextId: List<String>
        get() = placementIdList
}
