/*
 * Holds coach mark states keyed by string, plus a mutable displayAvailable flag.
 */
package com.lorralin.feature.seatlayout.entities.states

data class BPDPCoachMarkState(
    val coachMarkState: HashMap<String, CoachMarkState> = HashMap(),
    var displayAvailable: Boolean = false
)
