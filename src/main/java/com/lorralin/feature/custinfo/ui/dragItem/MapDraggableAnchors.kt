/*
 * Backs Compose's DraggableAnchors with a key-to-position map, answering each query by looking up
 * or scanning that map. Unknown keys and an empty map give NaN positions, nearest-anchor searches
 * take a linear minimum over the entries, and equality and hash follow the map's contents only.
 */
package com.lorralin.feature.custinfo.ui.dragItem

import androidx.compose.foundation.gestures.DraggableAnchors
import kotlin.math.abs

/**
 * A map of anchors that relies on the keys to identify each anchor. Keys must be unique, or they
 * will overwrite each other.
 */
internal class MapDraggableAnchors<T : Any>(
    private val anchors: Map<T, Float>
) : DraggableAnchors<T> {

    override fun positionOf(value: T): Float {
        return anchors[value] ?: Float.NaN
    }

    override val size: Int
        get() = anchors.size

    override fun hasAnchorFor(value: T): Boolean = anchors.containsKey(value)

    override fun closestAnchor(position: Float): T? {
        // Ties keep the first entry in the map's iteration order.
        return anchors.entries.minByOrNull { (_, offset) -> abs(position - offset) }?.key
    }

    override fun closestAnchor(position: Float, searchUpwards: Boolean): T? {
        return anchors.entries.minByOrNull { (_, anchor) ->
            val delta = if (searchUpwards) anchor - position else position - anchor
            // Anchors behind the search direction get infinity so they lose: with position 40 and
            // anchors 0 and 100, searching upwards gives deltas of infinity and 60, so the key for
            // 100 is returned.
            if (delta < 0) Float.POSITIVE_INFINITY else delta
        }?.key
    }

    override fun minAnchor(): Float {
        return anchors.values.minOrNull() ?: Float.NaN
    }

    override fun maxAnchor(): Float {
        return anchors.values.maxOrNull() ?: Float.NaN
    }

    override fun forEach(block: (anchor: T, position: Float) -> Unit) = anchors.forEach { (anchor, position) -> block(anchor, position) }

    override fun equals(other: Any?): Boolean {
        return this === other || other is MapDraggableAnchors<*> && anchors == other.anchors
    }

    override fun hashCode() = 31 * anchors.hashCode()

    override fun toString() = "MapDraggableAnchors($anchors)"
}
