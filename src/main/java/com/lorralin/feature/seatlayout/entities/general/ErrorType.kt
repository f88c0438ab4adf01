/*
 * Lists three kinds of seat mismatch across legs, each with a fixed English message.
 */
package com.lorralin.feature.seatlayout.entities.general

/**
 * The entries differ only in their message string.
 */
enum class ErrorType(val message: String) {
    SEAT_COUNT_INCONSISTENCY("Inconsistent number of seats selected across legs."),
    FEMALE_SEAT_INCONSISTENCY("Inconsistency in female seat reservations across legs."),
    MALE_SEAT_INCONSISTENCY("Inconsistency in male seat reservations across legs.")
}
