/*
 * Expansion state of the selected-seat tooltip; COLLAPSED is the default expandState in
 * SelectedCollapsableSeatData.
 */
package com.lorralin.feature.seatlayout.entities.states

enum class SelectedSeatTooltipState {
    COLLAPSED,
    EXPANDED
}
