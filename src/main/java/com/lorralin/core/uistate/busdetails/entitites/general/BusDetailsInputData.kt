/*
 * Bundles display flags and a scroll offset for the bus details view. Every field has a default,
 * so a no-argument instance is valid.
 */
package com.lorralin.core.uistate.busdetails.entitites.general

/**
 * isBottomSheetExpanded is a function, so its result is read each time it is called, not fixed
 * when the instance is built.
 */
data class BusDetailsInputData(
    val showOperatorName: Boolean = false,
    val bottomSheetCurrentState: Boolean = false,
    val isBottomSheetExpanded: () -> Boolean = { false },
    val isBottomFooterVisible: Boolean = false,
    val disableDivider: Boolean = false,
    val isBTTLiveTrackingFlow: Boolean = false,
    val scrollOffset : Int = 50
)
