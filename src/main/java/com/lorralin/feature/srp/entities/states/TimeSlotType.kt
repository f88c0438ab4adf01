/*
 * Pairs each of four time slots with a fixed string code held in value.
 */
package com.lorralin.feature.srp.entities.states

enum class TimeSlotType(val value: String) {
    EARLY_MORNING("S1"),
    MORNING("S2"),
    AFTERNOON("S3"),
    EVENING("S4")
}
