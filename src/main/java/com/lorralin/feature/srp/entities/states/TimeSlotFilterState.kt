/*
 * Holds a bus count and a list of time slot filters, both empty by default.
 */
package com.lorralin.feature.srp.entities.states

import kotlinx.collections.immutable.persistentListOf

data class TimeSlotFilterState(
    val totalBusCount: Int = 0,
    val timeSlotFilters: List<TimeSlotFilter> = persistentListOf()
)
