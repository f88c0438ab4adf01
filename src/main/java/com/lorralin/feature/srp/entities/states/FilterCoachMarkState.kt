/*
 * Pairs a mutable HashMap of CoachMarkState values keyed by string with an id and a reassignable
 * displayAvailable flag.
 */
package com.lorralin.feature.srp.entities.states

import java.util.HashMap

data class FilterCoachMarkState(
    val coachMarkState: HashMap<String, CoachMarkState> = HashMap(),
    var displayAvailable: Boolean = false,
    val id: String = ""
)
