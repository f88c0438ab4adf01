/*
 * Open base class holding a section id, group id, offset and a meta flag that defaults to true.
 */
package com.lorralin.feature.srp.entities.states

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
open class SearchDetails(
    val sId : Long = 0L,
    val gId : Long = 0L,
    val oSet : Int = 0,
    val isMetaEnable : Boolean = true
)
