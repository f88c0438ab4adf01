/*
 * Maps string keys to coach mark states, with a mutable displayAvailable flag that starts false.
 */
package com.lorralin.feature.srp.entities.states

data class TupleCoachMarkState(val coachMarkState: HashMap<String, CoachMarkState> = hashMapOf(), var displayAvailable: Boolean = false)
