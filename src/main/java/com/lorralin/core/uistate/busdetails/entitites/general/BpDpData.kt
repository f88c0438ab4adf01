/*
 * Pairs boarding and dropping tab properties, which isSingleBpDpPoint checks together.
 */
package com.lorralin.core.uistate.busdetails.entitites.general

data class BpDpData(
    val boardingPointData: BpDpDataProperties,
    val droppingPointData: BpDpDataProperties
)
