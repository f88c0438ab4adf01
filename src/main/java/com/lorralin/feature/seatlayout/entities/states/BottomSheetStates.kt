/*
 * Tracks the visibility of six bottom sheets, each hidden by default.
 */
package com.lorralin.feature.seatlayout.entities.states

/**
 * The flags are independent, so nothing here prevents several sheets being visible together.
 */
data class BottomSheetStates(
    val isRedDealBottomSheetVisible: Boolean = false,
    val isFareBreakupBottomSheetVisible: Boolean = false,
    val isMaxSeatSelectionBottomSheetVisible: Boolean = false,
    val isWftErrorBottomSheetVisible: Boolean = false,
    val isSingleLadyReservedSeatBottomSheetVisible: Boolean = false,
    val isBpDpBreakupBottomSheetVisible: Boolean = false
)
