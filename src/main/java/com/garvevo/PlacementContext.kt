package com.garvevo

/**
 * Placement data types in which ad content is designed to be consumed placement based.
 *
 */
interface PlacementContext {

    /**
     * Identifier of the placement context these ads are designed to be consumed.
     *
     */
    val contextId: List<String>
}
