/*
 * Pairs a filter set with a flag as one value, compared by both fields.
 */
package com.lorralin.feature.srp.entities.states

import com.lorralin.feature.srp.SrpBusFilters

data class SrpModifiedDataModel(
    val modifiedIdentity: Boolean,
    val srpModifiedFilter: SrpBusFilters
)
