package com.lorralin.feature.payment.entities.states

import kotlin.Pair

/**
 * Each item pairs an Int with a String (null for an image-only entry), and one position applies to the whole list.
 */
data class TrustMarkersState(
    val items: List<Pair<Int, String?>>,
    val position: Position
) {
    enum class Position {
        TOP,
        BELOW_OFFER
    }
}
