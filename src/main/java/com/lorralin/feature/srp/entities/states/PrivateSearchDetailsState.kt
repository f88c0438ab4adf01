/*
 * Passes its section id, group id, offset and meta flag to the SearchDetails base, so both
 * property sets hold equal values.
 */
package com.lorralin.feature.srp.entities.states

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PrivateSearchDetailsState(
    val sectionId : Long = 0L,
    val groupId : Long = 0L,
    val offset : Int = 0,
    val metaEnabled : Boolean = true
) : SearchDetails(sectionId, groupId, offset, metaEnabled)
