package com.lorralin.feature.payment.entities.states

import kotlin.Pair

/**
 * Each item pairs an Int with a String, and one position applies to the whole list.
 */
internal data class TrustMarkersState(
    val items: List<Pair<Int, String>>,
    val position: Position
) {
    internal enum class Position {
        TOP,
        BELOW_OFFER
    }
}
