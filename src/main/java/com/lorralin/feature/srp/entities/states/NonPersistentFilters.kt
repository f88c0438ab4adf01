/*
 * Groups campaign and operator filter ids as immutable integer lists, both empty by default and
 * compared by value.
 */
package com.lorralin.feature.srp.entities.states

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@StabilityInferred(parameters = 0)
data class NonPersistentFilters(
    val campaignFilters : ImmutableList<Int> = persistentListOf(),
    val operatorFilters : ImmutableList<Int> = persistentListOf()
)
